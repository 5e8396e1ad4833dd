/*
 * Displays one PDF in a PDFView, downloading it from Firebase Storage into the app's cache on the
 * first visit and reusing the cached copy afterwards. The cached copy has its own file name,
 * different from the storage object's, so the remote path and the local name can change
 * independently. loadPDF chooses between rendering the cache and calling downloadAndCachePDF,
 * whose success callback renames the finished download into place and renders it; both paths meet
 * in loadPDFFromLocalFile through the localFile field. A toolbar menu opens a prompt that turns a
 * 1-based page number into the view's 0-based jump.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class comp10fed extends AppCompatActivity {

    PDFView comp10fed_pdf;
    /**
     * The 0-based start page passed to defaultPage; 0 opens the first page.
     */
    int currentPageIndex = 0;
    /**
     * Set by loadPDF and again by downloadAndCachePDF to the same cache path, then read by
     * loadPDFFromLocalFile.
     */
    File localFile;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp10fed);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        comp10fed_pdf = findViewById(R.id.comp10fed_pdf);

        // Initialize the ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        progressDialog.setCancelable(false);

        FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_FIREBASE_BUCKET");
        StorageReference pdfRef = storage.getReference().child("comp/class 10/comp x federal.pdf");

        // Check and load PDF from local storage if available
        loadPDF(pdfRef);
    }

    /**
     * The name checked here must match the one downloadAndCachePDF renames into; otherwise no
     * download would ever be found, and each visit would fetch the file again.
     */
    private void loadPDF(StorageReference pdfRef) {
        // Check if PDF already exists in local storage
        localFile = new File(getCacheDir(), "Comp Sci Grade X Federal.pdf");
        if (localFile.exists()) {
            // Load from local storage
            loadPDFFromLocalFile();
        } else {
            // Download and cache the PDF
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Show loading dialog
        progressDialog.show();
        try {
            // Create a reference to the local file
            localFile = new File(getCacheDir(), "Comp Sci Grade X Federal.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            // getFile returns at once and the listeners fire later on the main thread; until then
            // the uncancelable dialog blocks the screen.
            pdfRef.getFile(partFile).addOnSuccessListener(taskSnapshot -> {
                // PDF file successfully downloaded
                partFile.renameTo(localFile);
                progressDialog.dismiss();
                loadPDFFromLocalFile();  // Load the PDF from the local file
            }).addOnFailureListener(exception -> {
                // Handle unsuccessful download
                progressDialog.dismiss();
                Toast.makeText(comp10fed.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
            });
        } catch (Exception e) {
            // Only a synchronous exception while starting the download ends up here, so the dialog
            // is dismissed to unblock the screen.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Rendering takes its path from the localFile field, so any caller must have set it first.
     */
    private void loadPDFFromLocalFile() {
        comp10fed_pdf.fromFile(localFile)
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

        // Relies on main_menu containing jump_to_page; the listener returns true to consume the
        // tap.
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

        // A fresh EditText is made for each prompt, so each opening starts blank.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // Empty input does nothing; typing 3 jumps to index 2, since the view numbers
                // pages from 0.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        comp10fed_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    @Override
    protected void onDestroy() {
        // A download may still be running: its dialog goes with the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
