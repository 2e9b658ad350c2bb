package app.ads2

class NoOpCallback2 : Function0<Unit> {
    override fun invoke() {

    }

    companion object {
        val instance = NoOpCallback2()
    }
}
