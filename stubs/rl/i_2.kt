// Stand-in for greenrobot EventBus's @Subscribe under its obfuscated name: the served annotation itself.
package rl

typealias i_2 = org.greenrobot.eventbus.Subscribe
