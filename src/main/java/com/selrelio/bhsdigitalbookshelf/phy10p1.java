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
 * Shows one fixed PDF from Firebase Storage and reuses a copy in the app cache directory when one
 * exists, so later openings skip the download.
 */
public class phy10p1 extends AppCompatActivity {
    PDFView phy10p1_pdf;
    ProgressDialog progressDialog;
    int currentPageIndex = 0; // To store the current page number
    File localFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phy10p1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        phy10p1_pdf = findViewById(R.id.phy10p1_pdf);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Not cancelable, so the dialog stays up until a download listener dismisses it.
        progressDialog.setCancelable(false);

        // Firebase Storage setup
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://pdf-library.example");
        // The cache file name in loadPDF and downloadAndCachePDF mirrors the last segment of this
        // path. Both must stay equal, or every launch downloads again. The cache directory is
        // shared with the other viewer activities, so the name must also differ from theirs.
        StorageReference pdfRef = storage.getReference().child("Physics/Class 10/phy p1 x.pdf");

        // Load the PDF (from cache or download if not cached)
        loadPDF(pdfRef);
    }

    private void loadPDF(StorageReference pdfRef) {
        // Check if the PDF is already cached
        localFile = new File(getCacheDir(), "phy p1 x.pdf");

        // Only existence decides. Once a file with this name is cached, its size and age are not
        // checked and the remote copy is not fetched again.
        if (localFile.exists()) {
            // PDF is cached, load from local file
            loadPDFFromLocalFile();
        } else {
            // PDF is not cached, download and then load it
            downloadAndCachePDF(pdfRef);
        }
    }

    /**
     * The listeners run on completion, after this method has returned with the dialog still
     * showing.
     */
    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();

        try {
            // Save to cache directory
            localFile = new File(getCacheDir(), "phy p1 x.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            pdfRef.getFile(partFile)
                    .addOnSuccessListener(taskSnapshot -> {
                        partFile.renameTo(localFile);
                        progressDialog.dismiss();
                        loadPDFFromLocalFile();
                    })
                    .addOnFailureListener(exception -> {
                        progressDialog.dismiss();
                        Toast.makeText(phy10p1.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                        Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                    });
        } catch (Exception e) {
            // Reached only by exceptions thrown while starting the transfer; download errors go to
            // the failure listener.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Reads localFile, so it must be set first; both paths in loadPDF do that before calling.
     */
    private void loadPDFFromLocalFile() {
        // Load the PDF from the local file with annotations, double-tap zoom and a scroll handle
        phy10p1_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex) // Start from the current page
                .enableAnnotationRendering(true) // Enable annotations
                .enableDoubletap(true) // Enable double-tap zoom
                .scrollHandle(new DefaultScrollHandle(this)) // Show a scroll handle
                .load(); // Load the PDF into the PDFView
    }

    // Jump to Page option in the menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                // Returning true marks the tap as handled.
                return true;
            }
        });
        // Returning true lets the inflated menu be shown.
        return true;
    }

    // Show a dialog to input the page number
    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        final EditText input = new EditText(this);
        // Digit-only keyboard: no sign and no decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // An empty field leaves the current page unchanged.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Input is a 1-based page number and jumpTo expects a 0-based index, so
                        // entering 12 shows index 11.
                        phy10p1_pdf.jumpTo(pageNumber - 1, true); // Jump to page with animation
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
