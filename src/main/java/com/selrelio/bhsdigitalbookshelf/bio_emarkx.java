/*
 * Shows one PDF from Firebase Storage in a PDFView, reusing a copy in the app cache directory when
 * one is already there. onCreate sets up the toolbar, the progress dialog and the storage
 * reference, then loadPDF chooses between the cached file and downloadAndCachePDF. Both paths end
 * in loadPDFFromLocalFile, which reads the shared localFile field. The options menu opens a dialog
 * that scrolls to a page number the reader types. The progress dialog is shared by the download
 * callbacks and onDestroy, so it has to be built in onCreate before any download starts.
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

public class bio_emarkx extends AppCompatActivity {
    /**
     * The only view that shows pages; both the loader and the page-jump dialog act on it.
     */
    PDFView bio_emarkx_pdf;
    /**
     * Path of the cached PDF. loadPDF sets it, and downloadAndCachePDF sets it again, and it must
     * be set before loadPDFFromLocalFile runs.
     */
    File localFile;
    /**
     * Zero-based page handed to defaultPage; nothing in this class changes it, so every load opens
     * the first page.
     */
    int currentPageIndex = 0;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio_emarkx);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        bio_emarkx_pdf = findViewById(R.id.bio_emarkx_pdf);

        // Set up loading dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // With cancelling off, Back does not hide it; only the success, failure or catch paths, or
        // onDestroy, close it.
        progressDialog.setCancelable(false);

        // The child path below is resolved from the root of the bucket named here.
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com");
        StorageReference pdfRef = storage.getReference().child("Biology/Class 10/Bio X Emarking.pdf");

        // Runs last, so the PDF view and the progress dialog exist before either branch uses them.
        loadPDF(pdfRef);
    }

    private void loadPDF(StorageReference pdfRef) {
        // The cache name matches the last segment of the remote path, and this path alone serves
        // as the cache key.
        localFile = new File(getCacheDir(), "Bio X Emarking.pdf");

        // Any file with this name counts as cached, with no check of size or content; if the
        // system clears the cache directory, the next open downloads again.
        if (localFile.exists()) {
            loadPDFFromLocalFile(); // Load PDF from the cache directory
        } else {
            downloadAndCachePDF(pdfRef); // Download the PDF and cache it in the cache directory
        }
    }

    /**
     * Starts an asynchronous download and returns at once; the outcome arrives later through the
     * listeners, which run on the main thread and so may touch views.
     */
    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();
        try {
            // Sets the same path as loadPDF, so this method still works when called on its own.
            localFile = new File(getCacheDir(), "Bio X Emarking.pdf");  // File in the cache directory to store the downloaded PDF
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Download complete, load the PDF from the cache directory
                            partFile.renameTo(localFile);
                            // The dialog is dismissed before rendering starts, so it does not
                            // cover the first page.
                            progressDialog.dismiss();
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Handle failure
                            progressDialog.dismiss();
                            // There is no retry; since nothing was stored under the cache name,
                            // the next visit to this screen tries the download again.
                            Toast.makeText(bio_emarkx.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while starting the download; a failed
            // transfer comes through onFailure instead.
            e.printStackTrace();
            progressDialog.dismiss();  // Dismiss the progress dialog in case of any failure
        }
    }

    /**
     * Configures the viewer and calls load(); it expects localFile to point to a complete file,
     * which both callers make sure of first.
     */
    private void loadPDFFromLocalFile() {
        bio_emarkx_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Fills the menu from main_menu, which has to contain the jump_to_page item that findItem
        // looks up next.
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        // Returning true consumes the click, so onOptionsItemSelected is not called for this item.
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                return true;
            }
        });
        // Returning true makes the menu show.
        return true;
    }

    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        final EditText input = new EditText(this);
        // The number class without a signed flag gives digits only, so parseInt sees whole numbers
        // with no sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // With empty input, Go just closes the dialog and the view does not move.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // The reader counts from 1 and PDFView from 0, so typing 5 goes to index
                        // 4; true makes the move animated.
                        bio_emarkx_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog without reading the input.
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
