/*
 * Presents one PDF fetched from Firebase Storage in a PDFView, with a copy kept in the app's cache
 * directory so repeat visits avoid the network. onCreate prepares a non-cancelable progress dialog
 * and the storage reference and hands off to loadPDF, which loads the cached file if present or
 * calls downloadAndCachePDF. Both routes end in loadPDFFromLocalFile, which depends on the shared
 * localFile field being assigned first. An options-menu item opens a dialog to jump to a page of
 * the loaded document.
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

public class eng_emarkix extends AppCompatActivity {
    /**
     * Fed only by loadPDFFromLocalFile and moved by the jump-to-page dialog.
     */
    PDFView engix_emark_pdf;

    /**
     * Cache path read by loadPDFFromLocalFile and written by loadPDF and downloadAndCachePDF
     * before any load begins.
     */
    File localFile;
    /**
     * Built in onCreate before the download starts, so every later dismiss call finds an instance.
     */
    ProgressDialog progressDialog;
    /**
     * Zero-based page passed to defaultPage; it keeps its initial 0 throughout this class, so
     * loads open on the first page.
     */
    int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_emarkix);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        engix_emark_pdf = findViewById(R.id.engix_emark_pdf);

        // Initialize ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Back and outside taps cannot close it; a download listener, the catch block or onDestroy
        // must dismiss it.
        progressDialog.setCancelable(false);


        FirebaseStorage storage = FirebaseStorage.getInstance("gs://pdf-library.example");
        // The child path must equal the stored object's name exactly, spaces included.
        StorageReference pdfRef = storage.getReference().child("English/class 9/Eng IX Emarking.pdf");
        // Runs on every creation of this screen, so the cache is checked again each time.
        loadPDF(pdfRef);

    }

    private void loadPDF(StorageReference pdfRef) {
        // Define local file in cache directory
        localFile = new File(getCacheDir(), "Eng IX Emarking.pdf");

        // Existence alone decides, without reading size or content; that is why downloads are
        // written under another name until they finish.
        if (localFile.exists()) {
            // Load PDF from local file if it exists in the cache
            loadPDFFromLocalFile();
        } else {
            // Download and load PDF from Firebase if not cached
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Shown before the request starts so the screen stays blocked for the transfer.
        progressDialog.show();
        try {
            // Repeats the path loadPDF set, keeping this method correct even when called on its
            // own.
            localFile = new File(getCacheDir(), "Eng IX Emarking.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            // The file is written in the background and the listeners run later on the main
            // thread, so they may update the dialog and view. A part file left by a failed attempt
            // is not checked by loadPDF, so the next visit downloads again.
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Once renamed, the file carries the cache name and later loadPDF
                            // calls load it directly.
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            // Load the PDF from the local file after downloading
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // With no rename on failure there is no cache file and the viewer
                            // stays empty; the toast tells the user and the log keeps the message.
                            progressDialog.dismiss();
                            Toast.makeText(eng_emarkix.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Only errors thrown while starting the request land here; failures mid-transfer go to
            // onFailure.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void loadPDFFromLocalFile() {
        // Nothing is rendered until load() runs at the end of the chain; defaultPage takes a
        // zero-based index.
        engix_emark_pdf.fromFile(localFile)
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

        // Returning true from this listener consumes the click, so onOptionsItemSelected is not
        // called for it.
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
        // A digit keyboard without sign or decimal point, so parseInt normally receives plain
        // digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // Empty input does nothing; the dialog still closes because its buttons dismiss it
                // after handling.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Input is one-based while jumpTo is zero-based: entering 3 calls
                        // jumpTo(2), animated because of the true argument.
                        engix_emark_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog and leaves the current page unchanged.
                dialog.cancel();
            }
        });

        // Show the dialog
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // A download may still be running: its dialog goes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
