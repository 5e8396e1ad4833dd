/*
 * Checks the app's navigation tree: from the signed-in home screen, each menu card must start the
 * activity class paired with it. Every activity in the manifest must also start on its own with
 * its view fields set. The navigation checks tap a card and read the started intent instead of
 * opening the target, so one menu screen serves all its cards. Only the screens on the way are
 * opened, with Screens.follow.
 */
package com.selrelio.bhsdigitalbookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /** Taps each card id in turn and checks that it starts the class that follows it. */
    private static void assertCardsOpen(Activity screen, Object... cardsAndScreens) {
        // Arguments come in pairs of card id then expected class, so i steps by 2. An odd count
        // throws on the missing class.
        for (int i = 0; i < cardsAndScreens.length; i += 2) {
            // Robolectric's getNextStartedActivity returns started intents in order and removes
            // each one. A card that starts nothing yields null, and a card that starts two would
            // leave an extra intent for the next card's check.
            Intent next = Screens.tap(screen, (Integer) cardsAndScreens[i]);
            assertNotNull(next);
            // Compares by class name, since the intent carries only the component name, not a
            // Class object.
            assertEquals(((Class<?>) cardsAndScreens[i + 1]).getName(), next.getComponent().getClassName());
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call signs in again with the account written into this test's temporary folder, so
     * every test starts from a fresh home screen.
     */
    private Activity home() throws Exception {
        return Screens.home(folder);
    }

    @Test
    public void homeCardsOpenTheSections() throws Exception {
        // The five sections reached from the home screen.
        assertCardsOpen(home(), R.id.slo_card, sloscreen.class, R.id.emarking_card, Emarking_screen.class,
                R.id.nine_card, classnine.class, R.id.ten_card, classten.class, R.id.prac_card, practical.class);
    }

    @Test
    public void sloCardsOpenTheSyllabi() throws Exception {
        // Eleven cards on the slo screen, each opening a different screen.
        assertCardsOpen(Screens.follow(home(), R.id.slo_card),
                R.id.eng_card, EnglishSlo.class, R.id.urdu_card, urduslo.class, R.id.isl_card, Islslo.class,
                R.id.pst_card, pstslo.class, R.id.math_card, mathslo.class, R.id.chem_card, chemslo.class,
                R.id.phy_card, physlo.class, R.id.bio_card, bioslo.class, R.id.comp_card, compslo.class,
                R.id.accumix_card, accumix.class, R.id.accumx_card, accumxslo.class);
    }

    @Test
    public void emarkingCardsOpenEachClassGuides() throws Exception {
        // One e-marking screen serves both class menus. enine_card leads to nine guides whose
        // classes end in ix, and eten_card leads to nine whose classes end in x.
        Activity emarking = Screens.follow(home(), R.id.emarking_card);
        assertCardsOpen(Screens.follow(emarking, R.id.enine_card),
                R.id.engmark_card, eng_emarkix.class, R.id.urdumark_card, urdu_emarkix.class,
                R.id.pstmark_card, pst_emarkix.class, R.id.islmark_card, isl_emarkix.class,
                R.id.chemmark_card, chem_emarkix.class, R.id.phymark_card, phy_emarkix.class,
                R.id.mathmark_card, math_emarkix.class, R.id.compmark_card, comp_emarkix.class,
                R.id.biomark_card, bio_emarkix.class);
        assertCardsOpen(Screens.follow(emarking, R.id.eten_card),
                R.id.engmarkx_card, eng_emarkx.class, R.id.urdumarkx_card, urdu_emarkx.class,
                R.id.pstmarkx_card, pst_emarkx.class, R.id.islmarkx_card, isl_emarkx.class,
                R.id.chemmarkx_card, chem_emarkx.class, R.id.phymarkx_card, phy_emarkx.class,
                R.id.mathmarkx_card, math_emarkx.class, R.id.compmarkx_card, comp_emarkx.class,
                R.id.biomarkx_card, bio_emarkx.class);
    }

    @Test
    public void classNineSubjectsOpenTheirDocuments() throws Exception {
        // Most subjects list four cards, the isl9 menu has three and chem9 has five. The pairs fix
        // each mapping exactly, including pst9sttb_card to pst9fed.
        Activity nine = Screens.follow(home(), R.id.nine_card);
        assertCardsOpen(Screens.follow(nine, R.id.eng9_card), R.id.eng9pttb_card, eng9pttb.class,
                R.id.eng9sttb_card, eng9sttb.class, R.id.eng9p1_card, eng9p1.class, R.id.eng9p2_card, eng9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.urdu9_card), R.id.urdu9pttb_card, urdu9pttb.class,
                R.id.urdu9sttb_card, urdu9sttb.class, R.id.urdu9p1_card, urdu9p1.class, R.id.urdu9p2_card, urdu9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.isl9_card), R.id.isl9pttb_card, isl9pttb.class,
                R.id.isl9p1_card, isl9p1.class, R.id.isl9p2_card, isl9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.pst9_card), R.id.pst9pttb_card, pst9pttb.class,
                R.id.pst9sttb_card, pst9fed.class, R.id.pst9p1_card, pst9p1.class, R.id.pst9p2_card, pst9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.math9_card), R.id.math9pttb_card, math9pttb.class,
                R.id.math9sttb_card, math9sttb.class, R.id.math9p1_card, math9p1.class, R.id.math9p2_card, math9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.phy9_card), R.id.phy9pttb_card, phy9pttb.class,
                R.id.phy9sttb_card, phy9sttb.class, R.id.phy9p1_card, phy9p1.class, R.id.phy9p2_card, phy9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.chem9_card), R.id.chem9pttb_card, chem9pttb.class,
                R.id.chem9sttb_card, chem9sttb.class, R.id.chem9fed_card, chem9fed.class,
                R.id.chem9p1_card, chem9p1.class, R.id.chem9p2_card, chem9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.bio9_card), R.id.bio9pttb_card, bio9pttb.class,
                R.id.bio9sttb_card, bio9sttb.class, R.id.bio9p1_card, bio9p1.class, R.id.bio9p2_card, bio9p2.class);
        assertCardsOpen(Screens.follow(nine, R.id.comp9_card), R.id.comp9pttb_card, comp9pttb.class,
                R.id.comp9sttb_card, comp9sttb.class, R.id.comp9p1_card, comp9p1.class, R.id.comp9p2_card, comp9p2.class);
    }

    @Test
    public void classTenSubjectsOpenTheirDocuments() throws Exception {
        // For class ten, isl10 has three cards and comp10 has five, with comp10fed last.
        Activity ten = Screens.follow(home(), R.id.ten_card);
        assertCardsOpen(Screens.follow(ten, R.id.eng10_card), R.id.eng10pttb_card, eng10pttb.class,
                R.id.eng10sttb_card, eng10sttb.class, R.id.eng10p1_card, eng10p1.class, R.id.eng10p2_card, eng10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.urdu10_card), R.id.urdu10pttb_card, urdu10pttb.class,
                R.id.urdu10sttb_card, urdu10sttb.class, R.id.urdu10p1_card, urdu10p1.class, R.id.urdu10p2_card, urdu10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.isl10_card), R.id.isl10pttb_card, isl10pttb.class,
                R.id.isl10p1_card, isl10p1.class, R.id.isl10p2_card, isl10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.pst10_card), R.id.pst10pttb_card, pst10pttb.class,
                R.id.pst10sttb_card, pst10sttb.class, R.id.pst10p1_card, pst10p1.class, R.id.pst10p2_card, pst10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.math10_card), R.id.math10pttb_card, math10pttb.class,
                R.id.math10sttb_card, math10sttb.class, R.id.math10p1_card, math10p1.class, R.id.math10p2_card, math10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.phy10_card), R.id.phy10pttb_card, phy10pttb.class,
                R.id.phy10sttb_card, phy10sttb.class, R.id.phy10p1_card, phy10p1.class, R.id.phy10p2_card, phy10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.chem10_card), R.id.chem10pttb_card, chem10pttb.class,
                R.id.chem10sttb_card, chem10sttb.class, R.id.chem10p1_card, chem10p1.class, R.id.chem10p2_card, chem10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.bio10_card), R.id.bio10pttb_card, bio10pttb.class,
                R.id.bio10sttb_card, bio10sttb.class, R.id.bio10p1_card, bio10p1.class, R.id.bio10p2_card, bio10p2.class);
        assertCardsOpen(Screens.follow(ten, R.id.comp10_card), R.id.comp10pttb_card, comp10pttb.class,
                R.id.comp10sttb_card, comp10sttb.class, R.id.comp10p1_card, comp10p1.class,
                R.id.comp10p2_card, comp10p2.class, R.id.comp10fed_card, comp10fed.class);
    }

    @Test
    public void practicalCardsOpenThePracticals() throws Exception {
        // The four practical cards.
        assertCardsOpen(Screens.follow(home(), R.id.prac_card), R.id.chempc_card, chempc.class,
                R.id.comppc_card, comppc.class, R.id.phypc_card, phypc.class, R.id.biopc_card, biopc.class);
    }

    /** Every screen in the manifest opens, and every view its class looks up is in its layout. */
    @Test
    public void everyScreenFindsItsViews() throws Exception {
        // The activity list is read from the installed package's manifest, so a screen left out of
        // the manifest is neither counted nor started.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] screens = packages.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        // The expected number of manifest activities; adding or removing an activity means
        // changing this count.
        assertEquals(133, screens.length);
        for (ActivityInfo info : screens) {
            // asSubclass throws if a listed class is not an Activity.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // Each screen is started with no intent extras through create, start and resume, so a
            // screen that needs data from its intent fails here.
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // Only fields declared in the screen's own class are checked, not inherited ones.
            for (Field field : type.getDeclaredFields()) {
                // A View-typed field still null after setup means the screen never assigned it.
                // For example, findViewById returns null when the id is not in the set layout.
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    assertNotNull(info.name + "." + field.getName(), field.get(screen));
                }
                // A screen holding a PDFView field must also have a Toolbar with id toolbar, which
                // the page-jump menu in DocumentTest is opened from.
                if (field.getType() == PDFView.class) {
                    assertTrue(info.name, screen.findViewById(R.id.toolbar) instanceof Toolbar);
                }
            }
        }
    }
}
