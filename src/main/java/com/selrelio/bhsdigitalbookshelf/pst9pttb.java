package com.selrelio.bhsdigitalbookshelf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
 * Screen for one textbook PDF kept in Firebase Storage, downloaded into the app cache on first
 * open and read from there afterwards.
 */
public class pst9pttb extends AppCompatActivity {

    PDFView pst9pttb_pdf;
    File localFile;
    ProgressDialog progressDialog;
    /**
     * Zero-based; nothing in this class changes it, so the document always opens at its first
     * page.
     */
    int currentPageIndex = 0; // Page index the PDF opens at

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pst9pttb);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pst9pttb_pdf = findViewById(R.id.pst9pttb_pdf);

        // Initialize ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Not cancelable, so every path after show() must call dismiss() itself or the screen
        // stays blocked.
        progressDialog.setCancelable(false);

        // Initialize Firebase Storage with the gs:// URL
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://storage-bucket.example");
        StorageReference storageRef = storage.getReference();

        // Create a reference to the PDF file
        StorageReference pdfRef = storageRef.child("Pak studies/Class 9/Pak Studies 9 EM 24-05-23 R.pdf");

        // Load and cache the PDF file
        loadPDF(pdfRef);

    }

    private void loadPDF(StorageReference pdfRef) {
        // Check if the PDF has already been downloaded and cached
        localFile = new File(getCacheDir(), "Pak Studies 9 EM 24-05-23 R.pdf");
        // Any file already at this path is shown without contacting Storage; if the system clears
        // the cache directory, the next open downloads again.
        if (localFile.exists()) {
            // Load the cached PDF file into the PDFView
            loadPDFFromLocalFile();
        } else {
            // Download and cache the PDF file using FirebaseStorage SDK
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();
        try {
            // Must match the name used in loadPDF, or the cache check never finds the downloaded
            // copy.
            localFile = new File(getCacheDir(), "Pak Studies 9 EM 24-05-23 R.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            progressDialog.dismiss();
                            // Handle any errors during PDF download
                            Toast.makeText(pst9pttb.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Only errors thrown while starting the download land here; transfer failures arrive
            // in the failure listener.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }


    private void loadPDFFromLocalFile() {
        // Load the PDF file into the PDFView
        pst9pttb_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex) // Use the stored current page index
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(pst9pttb.this)) // Set the scroll handle
                .load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        // main_menu must contain jump_to_page, otherwise findItem returns null.
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                // True consumes the click so onOptionsItemSelected is not also called.
                return true;
            }
        });

        return true;
    }

    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        final EditText input = new EditText(this);
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // An empty field closes the dialog without moving.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Users type 1-based page numbers but jumpTo takes a zero-based index:
                        // entering 5 goes to index 4, with an animated scroll.
                        pst9pttb_pdf.jumpTo(pageNumber - 1, true); // Jump to the specified page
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
