package actions

/** An action run with one argument. */
interface Action {
    fun run(item: Any?)
}
