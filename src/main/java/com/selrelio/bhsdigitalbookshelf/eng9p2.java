/*
 * Shows an English textbook PDF in a PDFView, downloading it from Firebase Storage into the app's
 * cache directory the first time and reading the cached copy afterwards. onCreate prepares the
 * toolbar, viewer and progress dialog, then hands a storage reference to loadPDF. loadPDF either
 * renders the cache file or starts downloadAndCachePDF, which writes a ".part" file and renames it
 * to the cache name when the download succeeds. The localFile field links these steps and must be
 * set before loadPDFFromLocalFile. A menu item opens a dialog that converts a 1-based page number
 * to the viewer's 0-based index.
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

public class eng9p2 extends AppCompatActivity {
    PDFView eng9p2_pdf;
    /**
     * The cache path, written by loadPDF and downloadAndCachePDF and read by loadPDFFromLocalFile.
     */
    File localFile;
    ProgressDialog progressDialog;
    /**
     * Left at 0 in this class, so the first page is always shown on load.
     */
    int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng9p2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        eng9p2_pdf = findViewById(R.id.eng9p2_pdf);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Cannot be cancelled with Back; only the callbacks, the catch block or onDestroy dismiss
        // it.
        progressDialog.setCancelable(false);

        // Initialize Firebase storage and reference to the PDF file
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://reader-app-storage.example");
        // loadPDF uses its own literal for the cache name, so if this path changes alone, an old
        // cached copy keeps being displayed.
        StorageReference pdfRef = storage.getReference().child("English/class 9/Eng P2 2011_merged.pdf");
        loadPDF(pdfRef);
    }

    private void loadPDF(StorageReference pdfRef) {
        // Check if the file is already cached locally
        localFile = new File(getCacheDir(), "Eng P2 2011_merged.pdf");

        // A present cache file means no download and no progress dialog.
        if (localFile.exists()) {
            // PDF is already cached, load it directly
            loadPDFFromLocalFile();
        } else {
            // PDF is not cached, so download it and then display it
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Shown before the download so it covers the wait until a callback.
        progressDialog.show();

        try {
            // Must equal the name checked in loadPDF for later launches to use the cached copy.
            localFile = new File(getCacheDir(), "Eng P2 2011_merged.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            // Download the PDF to the local file
            pdfRef.getFile(partFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // PDF downloaded successfully
                    partFile.renameTo(localFile);
                    // Dismissed first so rendering is not hidden behind the dialog.
                    progressDialog.dismiss();
                    loadPDFFromLocalFile();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    progressDialog.dismiss();
                    // eng9p2.this supplies the activity as Context from inside the anonymous
                    // listener.
                    Toast.makeText(eng9p2.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                    Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions raised while starting the download land here; transfer errors reach
            // onFailure.
            progressDialog.dismiss();
        }
    }

    private void loadPDFFromLocalFile() {
        // Uses the current value of localFile, so it runs only after that field is assigned.
        eng9p2_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        // Set up the "Jump to Page" menu item
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        // True marks the click handled, bypassing the activity's own item handling.
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Show a dialog to enter the page number
                showJumpToPageDialog();
                return true;
            }
        });

        // Returning true shows the inflated menu.
        return true;
    }

    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        final EditText input = new EditText(this);
        // A numeric keyboard blocks letters, signs and decimals.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Get the entered page number
                String pageInput = input.getText().toString();
                // Nothing typed means Go does nothing.
                if (!pageInput.isEmpty()) {
                    try {
                        // Typed pages start at 1, viewer indexes at 0: typing 10 calls jumpTo(9,
                        // true), with an animated move.
                        int pageNumber = Integer.parseInt(pageInput);
                        // Jump to the desired page
                        eng9p2_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog; the current page stays.
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    protected void onDestroy() {
        // A download may still be running: its dialog goes with the screen.
        progressDialog.dismiss();
        // Dismissing before the superclass call clears a dialog left up by an unfinished download.
        super.onDestroy();
    }
}
