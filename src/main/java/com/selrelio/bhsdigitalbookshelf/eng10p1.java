/*
 * Presents one fixed PDF from Firebase Storage in a PDFView, downloading it on the first open and
 * reusing a copy in the app cache afterwards. onCreate creates a progress dialog the user cannot
 * cancel and the storage reference, and loadPDF either renders the cached copy or hands over to
 * downloadAndCachePDF. That method saves to a .part file, renames it to the cache name when the
 * download succeeds and then renders it. localFile holds the shared path, and the menu dialog
 * converts a typed page number to PDFView's 0-based index.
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

public class eng10p1 extends AppCompatActivity {
    /**
     * Starting page index for rendering; 0 opens the first page.
     */
    int currentPageIndex = 0;
    PDFView eng10p1_pdf;
    /**
     * Cached PDF path that both loading methods assign, and loadPDFFromLocalFile needs it set
     * before it runs.
     */
    File localFile ;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng10p1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        eng10p1_pdf = findViewById(R.id.eng10p1_pdf);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Non-cancelable, so it stays until the success or failure callback, the catch block or
        // onDestroy dismisses it.
        progressDialog.setCancelable(false);
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_STORAGE_BUCKET.appspot.com");
        // If this remote path changes while the cache name stays the same, an existing cached copy
        // of the previous file keeps being displayed.
        StorageReference pdfRef = storage.getReference().child("English/Class 10/eng p1 x_merged.pdf");
        loadPDF(pdfRef);

    }

    private void loadPDF(StorageReference pdfRef) {
        localFile = new File(getCacheDir(), "eng p1 x_merged.pdf");
        // The check is existence only: any file under this name renders with no network call. Once
        // the system clears the cache, the next open downloads again.
        if (localFile.exists()) {
            // PDF exists in local cache, load it
            loadPDFFromLocalFile();
        } else {
            // PDF doesn't exist in local cache, download and cache it
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();
        try {
            localFile = new File(getCacheDir(), "eng p1 x_merged.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            pdfRef.getFile(partFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    // Renaming within the cache directory puts the completed file under the name
                    // that later opens look for.
                    partFile.renameTo(localFile);
                    progressDialog.dismiss();
                    loadPDFFromLocalFile();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // No file is left under the cache name after a failure, so the next visit to
                    // this screen triggers the download again.
                    progressDialog.dismiss();
                    Toast.makeText(eng10p1.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                    Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception while starting the request just hides the dialog, and no toast is
            // shown, unlike in the failure listener.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void loadPDFFromLocalFile() {
        // Loads localFile at currentPageIndex with annotation rendering, double-tap zoom and a
        // draggable scroll handle.
        eng10p1_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // The jump_to_page item must exist in main_menu, otherwise findItem gives null and the
        // listener call throws.
        inflater.inflate(R.menu.main_menu, menu);

        // Find the menu item
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);

        // Set onClick listener for the menu item
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Show a dialog to enter the page number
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
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                if (!pageInput.isEmpty()) {
                    try {
                        // Page numbers typed by the user start at 1: typing 10 calls jumpTo(9),
                        // the tenth page, and true animates the scroll.
                        int pageNumber = Integer.parseInt(pageInput);
                        // Jump to the specified page
                        eng10p1_pdf.jumpTo(pageNumber - 1, true); // Page numbers start from 0 in PDFView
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
