package reward

/** Told when the user earned the reward of a rewarded ad. */
interface RewardListener {
    fun onRewarded()
}
