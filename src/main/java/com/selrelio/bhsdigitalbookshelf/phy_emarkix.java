/*
 * Shows one PDF, kept at a fixed Firebase Storage path, inside a PDFView. The file is downloaded
 * into the app's cache directory on the first open, and later opens read the cached copy. onCreate
 * wires up the views and a progress dialog that blocks the screen, and then loadPDF chooses
 * between the cache and a download. A finished download is renamed to the cache name before
 * loadPDFFromLocalFile renders it. The localFile field links these steps. The toolbar menu adds a
 * dialog that jumps the open viewer to a typed page.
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

public class phy_emarkix extends AppCompatActivity {

    PDFView phy_eix_pdf;
    ProgressDialog progressDialog;
    /**
     * Cache location of the PDF. loadPDF and downloadAndCachePDF assign it and
     * loadPDFFromLocalFile reads it, so it must be set before any render.
     */
    File localFile;
    /**
     * Zero-based page the viewer opens on. No shown code changes it, so every load starts at the
     * first page.
     */
    int currentPageIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy_emarkix);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        phy_eix_pdf = findViewById(R.id.phy_eix_pdf);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // The back key cannot close the dialog, so it stays up until one of the download
        // listeners, the catch block or onDestroy dismisses it.
        progressDialog.setCancelable(false);

        FirebaseStorage storage = FirebaseStorage.getInstance("gs://storage-bucket.example");
        // This remote path and the cache name written in loadPDF are separate strings; if one is
        // renamed, the other has to be changed by hand.
        StorageReference pdfRef = storage.getReference().child("Physics/Class 9/Phy IX Emarking.pdf");

        // This runs each time the activity is created, so a recreated screen checks the cache
        // again or starts a new download.
        loadPDF(pdfRef);
    }
    /**
     * Existence alone decides the branch. No size or age check is made, so a cached copy is reused
     * until the cache is cleared.
     */
    private void loadPDF(StorageReference pdfRef) {
        localFile = new File(getCacheDir(), "Phy IX Emarking.pdf");

        if (localFile.exists()) {
            // If the PDF file already exists, open it directly
            loadPDFFromLocalFile();
        } else {
            // If the PDF file doesn't exist, download it from Firebase Storage
            downloadAndCachePDF(pdfRef);
        }
    }

    /**
     * Returns as soon as the download has started. The listeners run later on the main thread, and
     * one of them finishes the job.
     */
    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();
        try {
            localFile = new File(getCacheDir(), "Phy IX Emarking.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            // getFile writes into the part file and then calls either the success listener or the
            // failure listener below.
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Gives the finished file its cache name so the next loadPDF skips the
                            // network. The dialog closes before rendering starts.
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // No file reaches the cache name on failure, so the next open of this
                            // screen tries the download again.
                            progressDialog.dismiss();
                            Toast.makeText(phy_emarkix.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the task arrive here, since download errors go
            // to onFailure. Dismissing the dialog keeps the screen from staying blocked.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
    /**
     * Renders the file at localFile, with annotations, double-tap zoom and a draggable scroll
     * handle. The parsing happens inside PDFView once load() is called.
     */
    private void loadPDFFromLocalFile() {
        // Load the PDF file using PDFView
        phy_eix_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Uses the shared main_menu resource. Returning true below makes the menu show.
        inflater.inflate(R.menu.main_menu, menu);

        // Set the listener for the Jump to Page option
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        // This listener returns true, which consumes the click, so onOptionsItemSelected never
        // receives it.
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                return true;
            }
        });

        return true;
    }

    /**
     * Builds a new dialog on each call. The user types a page number that starts from one.
     */
    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        // Set up the input
        final EditText input = new EditText(this);
        // The number class accepts digits only, so an entry can have no minus sign and no decimal
        // point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // With an empty field, Go simply closes the dialog.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Converts the one-based entry to PDFView's zero-based index: typing 12
                        // jumps to index 11. The true argument animates the move.
                        phy_eix_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog without moving the viewer.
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
