package notification

/** MixManager sorts sounds by weight with this name: the WeightComparator of this package. */
typealias UFieldComparator = WeightComparator
