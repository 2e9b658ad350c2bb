package runtime

import com.google.android.datatransport.runtime.TransportContext
import transport.TransportResult

/** The runtime's transport: events of type [T] are sent in [context] (backend, extras, priority). */
class TransportImpl<T>(val context: TransportContext, val name: String) : TransportResult<T>
