/*
 * Displays up to four lunar phases, each a LunarPhaseView paired with a title text view, inside a
 * FrameLayout holding R.layout.view_lunar_phases. Every constructor runs init, which adds the
 * inflated layout and, when XML attributes are given, builds four value-title pairs and passes
 * them to setPhases. Child views are found through lazy delegates backed by the loader classes, so
 * each lookup happens once, on first use, after the layout has been added.
 */
package com.solvivex.skycalendar.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.kb.SkyCalendar.R
import androidx.core.util.Pair

class LunarPhasesView : FrameLayout {

    /**
     * Property initializers run before the constructor body, so an eager findViewById here would
     * search before init has added any children; lazy defers it.
     */
    private val lunarPhasesContainerDelegate = lazy(ContainerViewLoader(this))
    private val lunarPhase1Delegate = lazy(PhaseViewLoader(0, this))
    private val lunarPhaseTitle1Delegate = lazy(TitleViewLoader(0, this))

    private val lunarPhase2Delegate = lazy(PhaseViewLoader(1, this))
    private val lunarPhaseTitle2Delegate = lazy(TitleViewLoader(1, this))

    private val lunarPhase3Delegate = lazy(PhaseViewLoader(2, this))
    private val lunarPhaseTitle3Delegate = lazy(TitleViewLoader(2, this))

    private val lunarPhase4Delegate = lazy(PhaseViewLoader(3, this))
    private val lunarPhaseTitle4Delegate = lazy(TitleViewLoader(3, this))

    private val lunarPhasesContainerView by lunarPhasesContainerDelegate
    private val lunarPhase1View by lunarPhase1Delegate
    private val lunarPhaseTitle1View by lunarPhaseTitle1Delegate
    private val lunarPhase2View by lunarPhase2Delegate
    private val lunarPhaseTitle2View by lunarPhaseTitle2Delegate
    private val lunarPhase3View by lunarPhase3Delegate
    private val lunarPhaseTitle3View by lunarPhaseTitle3Delegate
    private val lunarPhase4View by lunarPhase4Delegate
    private val lunarPhaseTitle4View by lunarPhaseTitle4Delegate

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @SuppressLint("InflateParams")
    fun init(context: Context, attrs: AttributeSet?) {
        val li = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // Inflating with no parent and adding the result afterwards gives the child FrameLayout's
        // default layout params rather than those declared on the layout's root.
        this.addView(li.inflate(R.layout.view_lunar_phases, null, false))

        if (attrs != null) {
            // A missing value reads as 0.0 and a missing title as null, and a null title later
            // makes setPhases skip that slot.
            val arr = context.obtainStyledAttributes(attrs, R.styleable.LunarPhasesView, 0, 0)

            // Each phase reads its value and its title from the styled attributes
            val phases = listOf(
                Pair(
                    arr.getFloat(2, 0.0f).toDouble(),
                    arr.getString(1)
                ),
                Pair(
                    arr.getFloat(5, 0.0f).toDouble(),
                    arr.getString(4)
                ),
                Pair(
                    arr.getFloat(8, 0.0f).toDouble(),
                    arr.getString(7)
                ),
                Pair(
                    arr.getFloat(11, 0.0f).toDouble(),
                    arr.getString(10)
                )
            )
            this.setPhases(phases)

            // recycle comes after setPhases, since the TypedArray must not be read once returned.
            arr.recycle()
        }
    }

    fun setPhases(phases: List<Pair<Double, String?>>?) {
        // A null or empty list hides the whole container and leaves the individual phase views as
        // they were.
        if (phases == null || phases.isEmpty()) {
            lunarPhasesContainerView.visibility = View.GONE
            return
        } else
            lunarPhasesContainerView.visibility = View.VISIBLE

        // Indexes 0 to 3 are read unconditionally, so a non-empty list must hold at least four
        // entries. An entry with a null or empty title is skipped, keeping what that slot showed
        // before; for example a value of 0.5 with title "" changes nothing.
        if ((phases[0].second?.length ?: 0) > 0) {
            this.lunarPhase1View.setLunarPhase(phases[0].first!!)
            this.lunarPhaseTitle1View.text = phases[0].second
        }
        if ((phases[1].second?.length ?: 0) > 0) {
            this.lunarPhase2View.setLunarPhase(phases[1].first!!)
            this.lunarPhaseTitle2View.text = phases[1].second
        }
        if ((phases[2].second?.length ?: 0) > 0) {
            this.lunarPhase3View.setLunarPhase(phases[2].first!!)
            this.lunarPhaseTitle3View.text = phases[2].second
        }
        if ((phases[3].second?.length ?: 0) > 0) {
            this.lunarPhase4View.setLunarPhase(phases[3].first!!)
            this.lunarPhaseTitle4View.text = phases[3].second
        }
    }


    /**
     * The !! makes a layout without R.id.lunarPhases fail on first access of the container.
     */
    private class ContainerViewLoader(private val phasesView: LunarPhasesView) : () -> View {
        override fun invoke(): View = phasesView.findViewById(R.id.lunarPhases)!!
    }


    /**
     * The delegates pass indexes 0 to 3, matching the four branches; any other index throws on
     * first access.
     */
    private class PhaseViewLoader(private val index: Int, private val phasesView: LunarPhasesView) : () -> LunarPhaseView {
        override fun invoke(): LunarPhaseView = when (index) {
            0 -> phasesView.findViewById(R.id.lunarPhase1)!!
            1 -> phasesView.findViewById(R.id.lunarPhase2)!!
            2 -> phasesView.findViewById(R.id.lunarPhase3)!!
            3 -> phasesView.findViewById(R.id.lunarPhase4)!!
            else -> throw NullPointerException()
        }

    }

    /**
     * Same index-to-id scheme as PhaseViewLoader, for the four title views.
     */
    private class TitleViewLoader(private val index: Int, private val phasesView: LunarPhasesView) : () -> AppCompatTextView {
        override fun invoke(): AppCompatTextView = when (index) {
            0 -> phasesView.findViewById(R.id.lunarPhaseTitle1)!!
            1 -> phasesView.findViewById(R.id.lunarPhaseTitle2)!!
            2 -> phasesView.findViewById(R.id.lunarPhaseTitle3)!!
            3 -> phasesView.findViewById(R.id.lunarPhaseTitle4)!!
            else -> throw NullPointerException()
        }
    }


}
