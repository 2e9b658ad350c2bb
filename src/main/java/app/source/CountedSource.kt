package app.source

import sequences.e_2

interface CountedSource<T> {
    val flow: e_2<T>
    val count : Int
}
