package unnamed

import lol.jns.nuvia.MainActivity
import lol.jns.nuvia.R

/** The app's root content, composed into the activity's content view: for now the app's name. */
class AppContent(
    @JvmField val activity: MainActivity,
    @JvmField val developerMode: Boolean,
) : (pj1, Int) -> Unit {
    override fun invoke(composer: pj1, changed: Int) {
        val name = activity.getString(R.string.app_name)
        composer.a0()
        composer.k { LayoutNode("text", name) }
        composer.p(true)
    }
}
