package com.cytevex.widget.calendarview

import android.content.Context

/** Base of the app's month page views. */
abstract class BaseMonthView(context: Context?) : MonthView(context)
