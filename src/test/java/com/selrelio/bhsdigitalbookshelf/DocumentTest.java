/*
 * Drives the document screens end to end against PDFs written into a temporary storage folder,
 * checking download, caching, failure handling and page jumping. Each test writes the object with
 * place or pipe, reaches the screen through Screens, and then waits with shown or
 * Screens.idleUntil while the download runs on a background thread.
 */
package com.selrelio.bhsdigitalbookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /**
     * Object path below the storage root: the first segment is the bucket folder and the rest is
     * the object. The cached copy is expected under the last segment alone.
     */
    private static final String CHEMPC = "YOUR_FIREBASE_BUCKET/Chemistry/Class 10/Chemistry IX-X Syllabus 2022-43-47.pdf";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void storage() {
        // Storage resolves each bucket as a folder under this property, so objects placed below
        // folder.getRoot() are what the screens download. It must be set before any screen opens,
        // and the folder is fresh for each test.
        System.setProperty("firebase.storage.dir", folder.getRoot().getPath());
    }

    /**
     * The document is closed by try-with-resources only after it has been saved into the byte
     * stream.
     */
    private static byte[] pdf(int pages) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(bytes);
        }
        return bytes.toByteArray();
    }

    /**
     * Creates the bucket and subject folders first, since each object lies several folders deep.
     */
    private File place(String object, int pages) throws Exception {
        File file = new File(folder.getRoot(), object);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf(pages));
        return file;
    }

    /** Makes the object a pipe, so that its download runs until the test has written it whole. */
    private File pipe(String object) throws Exception {
        File file = new File(folder.getRoot(), object);
        file.getParentFile().mkdirs();
        // Reading a FIFO blocks until the test writes bytes and reaches end of file only when the
        // writing stream closes, so the download stalls wherever the test stops. This needs the
        // host's mkfifo command.
        assertEquals(0, new ProcessBuilder("mkfifo", file.getPath()).start().waitFor());
        return file;
    }

    /**
     * Sums the sizes of every file in the folder, so partial progress shows whatever name the
     * download writes to.
     */
    private static long written(File dir) {
        long bytes = 0;
        for (File file : dir.listFiles()) {
            bytes += file.length();
        }
        return bytes;
    }

    private Intent practicalChemistry() throws Exception {
        // Returns the intent rather than the opened screen, so a test can open the same screen
        // twice.
        return Screens.tap(Screens.follow(Screens.home(folder), R.id.prac_card), R.id.chempc_card);
    }

    private static PDFView shown(Activity screen, int pdfId, int pages) throws InterruptedException {
        PDFView pdf = screen.findViewById(pdfId);
        Screens.idleUntil(() -> pdf.getPageCount() == pages);
        return pdf;
    }

    @Test
    public void documentDownloadsThenOpensFromTheCache() throws Exception {
        File object = place(CHEMPC, 5);
        Intent chempc = practicalChemistry();
        Activity first = Screens.open(chempc);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        shown(first, R.id.chempc_pdf, 5);
        assertFalse(loading.isShowing());

        // With the object deleted, a second opening can only show 5 pages from the cached copy.
        // The reset makes the null check see only dialogs from that opening.
        Files.delete(object.toPath());
        ShadowDialog.reset();
        shown(Screens.open(chempc), R.id.chempc_pdf, 5);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadCutOffOrLeftKeepsNoBrokenCopy() throws Exception {
        File object = pipe(CHEMPC);
        // Built through an ActivityController so the test can later drive pause, stop and destroy
        // itself.
        ActivityController<chempc> first = Robolectric.buildActivity(chempc.class, practicalChemistry()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        File cache = first.get().getCacheDir();
        File cached = new File(cache, "Chemistry IX-X Syllabus 2022-43-47.pdf");
        byte[] pdf = pdf(5);
        try (OutputStream server = new FileOutputStream(object)) {
            // Only the first half is sent; for a 1001-byte PDF that is 500 bytes. The later write
            // sends the remaining 501 as length minus half, so an odd length loses no byte.
            server.write(pdf, 0, pdf.length / 2);
            server.flush();
            // Exactly half the bytes in the cache folder shows the download is under way. The
            // finished name must still be absent, so those bytes sit in another file.
            Screens.idleUntil(() -> written(cache) == pdf.length / 2);
            assertFalse("half a download stands as the cached copy", cached.exists());

            // Leaving the screen mid-download must dismiss the loading dialog, and the download is
            // then allowed to finish.
            first.pause().stop().destroy();
            assertFalse(loading.isShowing());
            server.write(pdf, pdf.length / 2, pdf.length - pdf.length / 2);
        }
        Screens.idleUntil(cached::exists);
        ShadowDialog.reset();
        shown(Screens.open(practicalChemistry()), R.id.chempc_pdf, 5);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void classPapersComeFromTheirClassFolder() throws Exception {
        // Each paper takes five entries: object path, class card, subject card, paper card and PDF
        // view id. Each path names its own bucket and folder spelling, so a screen that asks for
        // any other path finds nothing.
        Object[] papers = {
                "YOUR_STORAGE_BUCKET.appspot.com/English/Class 10/eng p1 x_merged.pdf",
                R.id.ten_card, R.id.eng10_card, R.id.eng10p1_card, R.id.eng10p1_pdf,
                "reader-app-storage.example/English/class 9/Eng P2 2011_merged.pdf",
                R.id.nine_card, R.id.eng9_card, R.id.eng9p2_card, R.id.eng9p2_pdf,
                "YOUR_PROJECT_ID.appspot.com/Chemistry/Class 10/chem p1 x.pdf",
                R.id.ten_card, R.id.chem10_card, R.id.chem10p1_card, R.id.chem10p1_pdf,
                "pdf-library.example/Physics/Class 10/phy p1 x.pdf",
                R.id.ten_card, R.id.phy10_card, R.id.phy10p1_card, R.id.phy10p1_pdf,
                "your-project-id.example/Physics/Class 9/Phy P2 2011_merged.pdf",
                R.id.nine_card, R.id.phy9_card, R.id.phy9p2_card, R.id.phy9p2_pdf,
                "storage-bucket.example/Pak studies/Class 9/Pst p2 2011_merged.pdf",
                R.id.nine_card, R.id.pst9_card, R.id.pst9p2_card, R.id.pst9p2_pdf,
                "pdf-storage.example/urdu/class9/Urdu P2 2011_merged.pdf",
                R.id.nine_card, R.id.urdu9_card, R.id.urdu9p2_card, R.id.urdu9p2_pdf,
        };
        Activity home = Screens.home(folder);
        for (int i = 0; i < papers.length; i += 5) {
            place((String) papers[i], 2);
            Activity subject = Screens.follow(Screens.follow(home, (Integer) papers[i + 1]), (Integer) papers[i + 2]);
            shown(Screens.follow(subject, (Integer) papers[i + 3]), (Integer) papers[i + 4], 2);
        }
    }

    @Test
    public void missingDocumentSaysItFailed() throws Exception {
        // No object is placed, so the download fails. The dialog must close, a toast must report
        // the failure, and the view must keep 0 pages.
        Activity screen = Screens.open(practicalChemistry());
        Dialog loading = ShadowDialog.getLatestDialog();
        Screens.idleUntil(() -> !loading.isShowing());
        assertEquals("Failed to load PDF", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((PDFView) screen.findViewById(R.id.chempc_pdf)).getPageCount());
    }

    /**
     * Depth-first search for the first EditText in the view tree, returning null when there is
     * none. The loop condition skips views that are not groups.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work posted by the click, such as dismissing the dialog or moving the
        // page, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the jump_to_page menu item and types the entry into the dialog's first text field. The
     * dialog stays open for the caller to press a button.
     */
    private static AlertDialog askPage(Activity screen, String entry) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.jump_to_page, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(entry);
        return dialog;
    }

    @Test
    public void jumpToPageCountsFromOne() throws Exception {
        place("YOUR_PROJECT_ID.appspot.com/Islamiat/Class9/Isl P1 IX.pdf", 6);
        Activity isl9 = Screens.follow(Screens.follow(Screens.home(folder), R.id.nine_card), R.id.isl9_card);
        Activity screen = Screens.follow(isl9, R.id.isl9p1_card);
        PDFView pdf = shown(screen, R.id.isl9p1_pdf, 6);

        // Entry "3" lands on index 2 because the viewer counts pages from zero.
        press(askPage(screen, "3"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, pdf.getCurrentPage());

        press(askPage(screen, ""), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, pdf.getCurrentPage());

        // Cancelling with "5" typed closes the dialog and still leaves the page at index 2.
        AlertDialog cancelled = askPage(screen, "5");
        press(cancelled, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(cancelled.isShowing());
        assertEquals(2, pdf.getCurrentPage());
    }
}
