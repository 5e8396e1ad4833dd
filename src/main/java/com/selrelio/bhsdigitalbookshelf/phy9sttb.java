/*
 * Shows one PDF held in Firebase Storage, reading it from the app cache when a copy is there and
 * downloading it first when not. onCreate builds the view and a blocking progress dialog, then
 * loadPDF chooses cache or download. Both paths end in loadPDFFromLocalFile, which renders
 * whatever file localFile names. The options menu opens a jump-to-page dialog that moves the shown
 * document, and onDestroy closes the progress dialog.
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

/**
 * Each instance serves one fixed storage path and one cache name, and the two must stay paired
 * because the cached copy is found by name alone.
 */
public class phy9sttb extends AppCompatActivity {

    PDFView phy9sttb_pdf;
    ProgressDialog progressDialog;
    /**
     * Set by loadPDF and again by downloadAndCachePDF before any render, so loadPDFFromLocalFile
     * must not run before one of them has.
     */
    File localFile;
    /**
     * Zero-based page the viewer opens on; it starts at 0, so each load shows the first page.
     */
    int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy9sttb);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        phy9sttb_pdf = findViewById(R.id.phy9sttb_pdf);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Back presses and outside touches cannot close it, so it stays up until a download
        // listener, the catch block or onDestroy dismisses it.
        progressDialog.setCancelable(false);

        FirebaseStorage storage = FirebaseStorage.getInstance("gs://your-project-id.example");
        // The path is relative to the bucket root, and its last segment matches the cache file
        // name that loadPDF checks.
        StorageReference pdfRef = storage.getReference().child("Physics/Class 9/Physics IX STTB.pdf");

        loadPDF(pdfRef);
    }

    private void loadPDF(StorageReference pdfRef) {
        // Check if the file already exists in cache
        localFile = new File(getCacheDir(), "Physics IX STTB.pdf");
        // Only existence is tested: a present file is rendered with no network call, and an absent
        // one starts a download.
        if (localFile.exists()) {
            loadPDFFromLocalFile();
        } else {
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Shown before the request starts; success, failure and an exception while starting the
        // request each dismiss it below.
        progressDialog.show();
        try {
            localFile = new File(getCacheDir(), "Physics IX STTB.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            // getFile returns at once and writes in the background; the listeners run later on the
            // main thread, which lets them touch the dialog and the viewer.
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(taskSnapshot -> {
                        // For example, Physics IX STTB.pdf.part becomes Physics IX STTB.pdf, the
                        // name the next loadPDF finds in the cache.
                        partFile.renameTo(localFile);
                        progressDialog.dismiss();
                        loadPDFFromLocalFile();
                    })
                    .addOnFailureListener(exception -> {
                        // On failure nothing takes the cache name, so the next visit tries the
                        // download again.
                        progressDialog.dismiss();
                        Toast.makeText(phy9sttb.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                        Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                    });
        } catch (Exception e) {
            // Reached only by errors thrown while starting the request; errors during the transfer
            // go to the failure listener instead.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void loadPDFFromLocalFile() {
        // Opens at currentPageIndex with annotations drawn, double-tap zoom and a draggable scroll
        // handle; load() starts the render.
        phy9sttb_pdf.fromFile(localFile)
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
        // The listener returns true, which consumes the click here rather than passing it on to
        // onOptionsItemSelected.
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                return true;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // An empty field is ignored and the dialog simply closes.
                if (!pageInput.isEmpty()) {
                    try {
                        // Pages are typed counting from 1 but the viewer counts from 0, so
                        // entering 12 jumps, with animation, to index 11.
                        int pageNumber = Integer.parseInt(pageInput);
                        // Jump to the specified page
                        phy9sttb_pdf.jumpTo(pageNumber - 1, true);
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
