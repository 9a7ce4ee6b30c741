/*
 * Clicks each of the four setting cards on the screen recorder settings screen and picks a row in
 * the list dialog it opens. It then checks that the row's label shows in the card's summary and
 * that the row index is stored, as a string, under the card's key. A second screen built
 * afterwards must show the same labels and check the stored rows.
 */
package offscreen.video.background.camera

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import settings.PrefsStore

@RunWith(RobolectricTestRunner::class)
class ScreenRecorderSettingsTest {
    /**
     * Ties a card's view, its summary text, its preference key, the row to pick and the label that
     * row shows.
     */
    private class Card(val card: Int, val summary: Int, val key: String, val row: Int, val label: String)

    private val cards = listOf(
        Card(R.id.audioSource, R.id.audio_source_summary, "key_audio_source", 1, "CAMCORDER"),
        Card(R.id.videoQuality, R.id.video_quality_summary, "key_video_resolution", 4, "1280 x 720"),
        Card(R.id.frameRate, R.id.frame_rate_summary, "key_video_fps", 3, "30 FPS"),
        Card(R.id.outputFormat, R.id.output_format_summary, "key_output_format", 2, "THREE_GPP"))

    private fun open() = Robolectric.buildActivity(screenRecorderSettingScreen_offScreen::class.java).setup().get()

    private fun dialogOf(screen: screenRecorderSettingScreen_offScreen, card: Card): AlertDialog {
        screen.findViewById<android.view.View>(card.card).performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun eachDialogStoresItsCodeAndShowsItsSummaryAlsoAfterReopening() {
        val screen = open()
        for (card in cards) {
            val list = dialogOf(screen, card).listView
            // Nothing is stored yet, so each dialog opens with row 0 checked.
            assertEquals(0, list.checkedItemPosition)
            list.performItemClick(list.getChildAt(card.row), card.row, card.row.toLong())
            assertEquals(card.label, screen.findViewById<TextView>(card.summary).text.toString())
            assertEquals(card.row.toString(), PrefsStore(screen).getString(card.key, null))
        }
        val reopened = open()
        for (card in cards) {
            assertEquals(card.label, reopened.findViewById<TextView>(card.summary).text.toString())
            assertEquals(card.row, dialogOf(reopened, card).listView.checkedItemPosition)
        }
    }
}
