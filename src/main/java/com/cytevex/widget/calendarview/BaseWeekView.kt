package com.cytevex.widget.calendarview

import android.content.Context

/** Base of the app's week page views. */
abstract class BaseWeekView(context: Context) : WeekView(context)
