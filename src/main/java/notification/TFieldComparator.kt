package notification

/** MixManager sorts the mixes of one type by order with this name: the OrderComparator of this package. */
typealias TFieldComparator = OrderComparator
