package serialization

/** JSON field name of a property (Gson's annotation). */
typealias SerializedName = com.google.gson.annotations.SerializedName
