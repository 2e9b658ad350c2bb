package app.sleep.adapter

object ItemFactory : () -> ItemModel {
    override fun invoke(): ItemModel {
        return ItemModel()
    }

}
