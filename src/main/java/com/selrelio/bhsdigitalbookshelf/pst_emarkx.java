/*
 * Shows one PDF from Firebase Storage in a scrolling viewer and keeps a copy in the app's cache
 * directory, so a later open renders from disk without the network. onCreate prepares the toolbar,
 * the viewer and a progress dialog, then hands a storage reference to loadPDF. loadPDF renders the
 * cached file if it exists, or else starts a download whose success callback moves the finished
 * file into place and renders it. localFile is set by loadPDF and downloadAndCachePDF and read by
 * loadPDFFromLocalFile. A menu item opens a dialog that maps a typed 1-based page number to the
 * viewer's 0-based index.
 */
package com.selrelio.bhsdigitalbookshelf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class pst_emarkx extends AppCompatActivity {

    /**
     * The viewer is bound in onCreate to the pst_emarkx_pdf view; all rendering and jumps use it,
     * so it must be set before loadPDF.
     */
    PDFView pst_ex_pdf;
    /**
     * This dialog is shown only while a download runs; each download callback, the catch block and
     * onDestroy dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * This is the zero-based start page for each render; it is never changed here, so a load
     * always opens on the first page.
     */
    int currentPageIndex = 0;
    /**
     * This is the cache path rendered by loadPDFFromLocalFile; it is null until loadPDF runs.
     */
    File localFile;

    /**
     * The layout must be set before findViewById, and the viewer and dialog must exist before
     * loadPDF, because loadPDF may render or show the dialog immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pst_emarkx);

        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Setting the toolbar as the action bar is what lets the menu from onCreateOptionsMenu
        // show on it.
        setSupportActionBar(toolbar);

        // Initialize PDF viewer
        pst_ex_pdf = findViewById(R.id.pst_emarkx_pdf);

        // Initialize ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Back cannot close the dialog; only a download callback, the catch block or onDestroy
        // dismisses it.
        progressDialog.setCancelable(false);

        // Initialize Firebase Storage
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://your-project-id.appspot.com");
        // The path is relative to the bucket root, and its last segment doubles as the cache file
        // name. Change both together, or a file already cached under the old name keeps being
        // rendered.
        StorageReference pdfRef = storage.getReference().child("Pak studies/Class10/Pst X Emarking.pdf");

        // Load PDF
        loadPDF(pdfRef);
    }

    /**
     * An existing cache file is rendered with no network call and no dialog; otherwise the
     * document is downloaded. The first open therefore downloads, and later opens find the file
     * and render at once.
     */
    private void loadPDF(StorageReference pdfRef) {
        localFile = new File(getCacheDir(), "Pst X Emarking.pdf");
        if (localFile.exists()) {
            loadPDFFromLocalFile();
        } else {
            downloadAndCachePDF(pdfRef);
        }
    }

    /**
     * getFile runs asynchronously and returns before the data arrives, so the PDF is rendered only
     * from the success callback.
     */
    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();
        try {
            // localFile is reassigned to the same cache path, so the rename target and the
            // rendered file match whoever called this.
            localFile = new File(getCacheDir(), "Pst X Emarking.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            pdfRef.getFile(partFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // Renaming before rendering means the viewer reads a complete file under the
                    // name that loadPDF checks.
                    partFile.renameTo(localFile);
                    progressDialog.dismiss();
                    loadPDFFromLocalFile();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // A failed download leaves no file under the cache name, so reopening the
                    // screen retries the download; the viewer stays blank meanwhile.
                    progressDialog.dismiss();
                    Toast.makeText(pst_emarkx.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                    Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the download land here; errors during the
            // download go to onFailure.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Renders localFile from page currentPageIndex with annotations, double-tap zoom and a scroll
     * handle; it is called only when the whole file is on disk.
     */
    private void loadPDFFromLocalFile() {
        pst_ex_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    /**
     * Inflates the shared main_menu and hooks the jump listener directly onto its item; returning
     * true from that listener marks the click as handled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        // Find the "Jump to Page" menu item and set up the click listener
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                return true;
            }
        });

        return true;
    }

    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        // Set up the input
        final EditText input = new EditText(this);
        // Only a number keyboard is requested; the Go handler still guards against empty text and
        // failed parsing.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // Blank text is skipped because parseInt throws on it; Go with nothing typed
                // simply closes the dialog.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // The typed page is 1-based and the viewer 0-based: entering 3 animates a
                        // jump to index 2, the third page.
                        pst_ex_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing the dialog leaves the viewer where it was.
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * When the PDF came from cache the dialog was never shown, and this dismiss has no effect.
     */
    @Override
    protected void onDestroy() {
        // A download may still be running: its dialog goes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
