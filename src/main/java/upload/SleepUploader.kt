package upload

import model.MixPagerAdapter
import transport.TransportResult

/** A transport that MultiTaskRunnable sends at highest priority, waiting until it is done. */
class SleepUploader(val result: TransportResult<MixPagerAdapter>)
