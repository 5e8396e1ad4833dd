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
 * Shows one PDF from Firebase Storage. It is downloaded once into the app cache directory and read
 * from there on later opens.
 */
public class urdu9sttb extends AppCompatActivity {

    PDFView urdu9sttb_pdf;
    /**
     * Zero-based page the viewer opens on. Nothing here reassigns it, so the document always opens
     * at index 0.
     */
    int currentPageIndex = 0;
    ProgressDialog progressDialog;
    File localFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urdu9sttb);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        urdu9sttb_pdf = findViewById(R.id.urdu9sttb_pdf);

        // Initialize progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Not cancelable, so the dialog closes only through the dismiss calls in the success,
        // failure and catch paths.
        progressDialog.setCancelable(false);

        // Initialize Firebase Storage
        FirebaseStorage storage = FirebaseStorage.getInstance("gs://pdf-storage.example");
        StorageReference pdfRef = storage.getReference().child("urdu/class9/Urdu IX STTB.pdf");

        // Check if the PDF is available in the cache
        loadPDF(pdfRef);
    }

    /**
     * Only the cache file's existence is checked. An existing file is loaded without comparing it
     * to the remote copy.
     */
    private void loadPDF(StorageReference pdfRef) {
        // Check if the PDF is already downloaded and stored in the cache directory
        localFile = new File(getCacheDir(), "Urdu IX STTB.pdf");

        if (localFile.exists()) {
            // If PDF is cached, load it directly from the local file
            loadPDFFromLocalFile();
        } else {
            // If PDF is not cached, download it from Firebase and save it locally
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Show progress dialog while downloading the PDF
        progressDialog.show();

        try {
            // Must match the cache name in loadPDF, or the cached copy is never found and every
            // open downloads again.
            localFile = new File(getCacheDir(), "Urdu IX STTB.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // PDF downloaded and saved locally, dismiss the progress dialog
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            // Runs only after getFile has written the whole file, so the viewer never
                            // opens a partly written file.
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Dismiss the progress dialog and handle the error
                            progressDialog.dismiss();
                            Toast.makeText(urdu9sttb.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches only errors thrown while starting the download; download errors arrive in
            // onFailure. Dismissing here matters because the dialog cannot be cancelled.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void loadPDFFromLocalFile() {
        // Load the PDF from the locally cached file
        urdu9sttb_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(urdu9sttb.this))
                .load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        // Returning true consumes the click, so the item never reaches onOptionsItemSelected.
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

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // Empty input is ignored and the page stays as it is.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // The user types a one-based page and the viewer takes a zero-based index, so
                        // entering 5 jumps to index 4, with animation.
                        urdu9sttb_pdf.jumpTo(pageNumber - 1, true);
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
