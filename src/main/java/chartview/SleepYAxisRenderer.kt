package chartview

import components.AxisSettings
import renderer.YAxisRenderer
import utils.Transformer
import utils.ViewportHandler

/** Y-axis renderer of the statistics bar chart; [customStyle] switches to the app's label style. */
class SleepYAxisRenderer(viewPortHandler: ViewportHandler, axis: AxisSettings, transformer: Transformer) :
    YAxisRenderer(viewPortHandler, axis, transformer) {
    var customStyle = false
}
