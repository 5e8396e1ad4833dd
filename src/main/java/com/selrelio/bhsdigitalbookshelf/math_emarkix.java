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
 * Shows one PDF from Firebase Storage and keeps a copy in the app cache, so later openings skip
 * the download.
 */
public class math_emarkix extends AppCompatActivity {

    PDFView math_eix_pdf;
    ProgressDialog progressDialog;

    /**
     * Zero-based page index passed to defaultPage. Nothing here changes it, so every load opens at
     * the first page.
     */
    int currentPageIndex = 0; // Default to the first page

    /**
     * Assigned in loadPDF before any read; loadPDFFromLocalFile depends on it being set.
     */
    File localFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_emarkix);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        math_eix_pdf = findViewById(R.id.math_eix_pdf);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        progressDialog.setCancelable(false);

        // The bucket is chosen by URL here instead of coming from the default app configuration.
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://your-storage-bucket.appspot.com");
        StorageReference pdfRef = storage.getReference().child("Maths/class 9/Math IX emarking.pdf");

        loadPDF(pdfRef);
    }

    /**
     * Any file already under this name is opened as is, without asking storage again. All book
     * screens share getCacheDir(), so each needs its own file name or one screen would open
     * another's book.
     */
    private void loadPDF(StorageReference pdfRef) {
        // Define the local file path
        localFile = new File(getCacheDir(), "Math IX emarking.pdf");

        if (localFile.exists()) {
            // If the file exists locally, load it from there
            loadPDFFromLocalFile();
        } else {
            // If not, download and cache it
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Show a ProgressDialog when starting the download
        progressDialog.show();

        // Only exceptions thrown while starting the task reach the catch; download errors arrive
        // in onFailure. The dialog is non-cancelable, so every path must dismiss it or the screen
        // stays blocked.
        try {
            // Define the local file path
            localFile = new File(getCacheDir(), "Math IX emarking.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            // Once whole, it takes the name loadPDF checks, so the next launch finds the file and
            // skips the download.
            pdfRef.getFile(partFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    partFile.renameTo(localFile);
                    progressDialog.dismiss(); // Hide the ProgressDialog when the download is successful

                    // Load the PDF from the local file
                    loadPDFFromLocalFile();
                }
            }).addOnFailureListener(new OnFailureListener() {
                // Nothing is loaded into the viewer on failure; the user sees only the toast.
                @Override
                public void onFailure(@NonNull Exception e) {
                    progressDialog.dismiss(); // Hide the ProgressDialog in case of an error

                    // Handle any errors here
                    Toast.makeText(math_emarkix.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                    Log.e("PDF_LOAD_ERROR", "Error: " + e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss(); // Hide the ProgressDialog in case of an exception
        }
    }

    private void loadPDFFromLocalFile() {
        // Load the PDF from the local file and configure the PDFView
        math_eix_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    /**
     * main_menu must contain jump_to_page, because findItem returns null when the id is absent.
     * Returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu XML layout
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        // Find the "Jump to Page" menu item and set its click listener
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

    /**
     * Users type one-based page numbers but jumpTo takes a zero-based index, so entering 5 opens
     * index 4. Empty input closes the dialog without moving.
     */
    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        final EditText input = new EditText(this);
        // Brings up a numeric keyboard.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Assuming the first page is 1
                        math_eix_pdf.jumpTo(pageNumber - 1, true);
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
