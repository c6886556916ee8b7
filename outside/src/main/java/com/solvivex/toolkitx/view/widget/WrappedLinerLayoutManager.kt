/*
 * Runs RecyclerView's linear layout, but logs and swallows an IndexOutOfBoundsException from a
 * layout pass instead of letting it crash.
 */
package com.solvivex.toolkitx.view.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import logging.AppLogger

/**
 * Orientation 0 is horizontal, with items not reversed.
 */
class WrappedLinerLayoutManager protected constructor() : LinearLayoutManager(null, 0, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.logger.log("ignore a IndexOutOfBoundsException in RecyclerView")
        }
    }
}
