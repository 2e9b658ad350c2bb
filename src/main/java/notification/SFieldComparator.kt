package notification

/** MixManager sorts preset mixes by level with this name: the LevelComparator of this package. */
typealias SFieldComparator = LevelComparator
