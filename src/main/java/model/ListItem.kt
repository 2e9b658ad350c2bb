package model

/** An item of a mix's sound list: the app's Entry (copied with its copy constructor). */
typealias ListItem = app.model.Entry
