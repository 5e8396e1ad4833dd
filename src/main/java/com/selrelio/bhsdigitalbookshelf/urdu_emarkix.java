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

/**
 * Shows one PDF from Firebase Storage and keeps a copy in the app cache directory, so later
 * openings skip the download.
 */
public class urdu_emarkix extends AppCompatActivity {
    PDFView urdu_eix_pdf;
    ProgressDialog progressDialog;
    File localFile;
    /**
     * Zero-based page the viewer opens on. Nothing in this class changes it, so the document
     * always opens at its first page.
     */
    int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urdu_emarkix);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        urdu_eix_pdf = findViewById(R.id.urdu_eix_pdf);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Not cancelable, so the dialog closes only through the dismiss calls in the download
        // callbacks or the catch block.
        progressDialog.setCancelable(false);

        // Initialize Firebase Storage
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_FIREBASE_BUCKET");
        StorageReference storageReference = storage.getReference();
        // The cache file name used below matches the last segment of this path. Keep the two in
        // step if the document changes.
        StorageReference pdfRef = storageReference.child("urdu/class9/Urdu IX Emarking.pdf");

        // The cache is checked by file name only. Once the file exists, the stored copy is shown
        // and the remote file is not fetched again.
        loadPDF(pdfRef);
    }

    // Load PDF from Firebase, or from local file if already downloaded
    private void loadPDF(StorageReference pdfRef) {
        // Define local file for caching PDF
        localFile = new File(getCacheDir(), "Urdu IX Emarking.pdf");

        // Check if the PDF is already downloaded in local cache
        if (localFile.exists()) {
            loadPDFFromLocalFile(); // If file exists, load directly from local cache
        } else {
            // If file doesn't exist, download from Firebase and show progress dialog
            downloadAndCachePDF(pdfRef);
        }
    }

    // Download PDF from Firebase and cache it locally
    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();

        // Download errors arrive through the failure listener. This catch only sees exceptions
        // thrown while starting the request, and it must dismiss the dialog shown above.
        try {
            // Create the local file in the cache directory
            localFile = new File(getCacheDir(), "Urdu IX Emarking.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            // Download the file from Firebase Storage
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Task listeners run on the main thread, so the dialog and the viewer
                            // can be touched directly here.
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            loadPDFFromLocalFile(); // Load PDF from local cache
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            progressDialog.dismiss();
                            Toast.makeText(urdu_emarkix.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    // Load PDF from local cache
    private void loadPDFFromLocalFile() {
        // Reads the localFile field, so that field must be set before this is called, as both load
        // paths do.
        urdu_eix_pdf.fromFile(localFile)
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

        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                // Returning true consumes the click, so onOptionsItemSelected is not called for
                // this item.
                return true;
            }
        });

        return true;
    }

    // Show a dialog to jump to a specific page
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
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Entered numbers are 1-based, so entering 5 shows page index 4. Empty input
                        // does nothing.
                        urdu_eix_pdf.jumpTo(pageNumber - 1, true); // Page numbers are 0-indexed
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
