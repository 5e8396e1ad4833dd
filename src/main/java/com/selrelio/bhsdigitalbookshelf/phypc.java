/*
 * Shows one PDF, kept at a fixed Firebase Storage path, inside a PDFView. It is cached under
 * getCacheDir so that only the first open needs the network. onCreate prepares the toolbar, the
 * viewer and a progress dialog that blocks the screen, and then loadPDF uses the cached copy or
 * starts a download. A successful download is renamed from its part file to the cache name and
 * then rendered by loadPDFFromLocalFile. These steps share the localFile field. The toolbar menu
 * offers a dialog that jumps to a typed page.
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

public class phypc extends AppCompatActivity {
    PDFView phypc_pdf;
    ProgressDialog progressDialog;
    /**
     * Cache location of the PDF. It must be set before loadPDFFromLocalFile runs, because that
     * method reads only this field.
     */
    File localFile;
    /**
     * Zero-based page to open at. It stays 0 in the shown code, so loading starts at the first
     * page.
     */
    int currentPageIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phypc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        phypc_pdf = findViewById(R.id.phypc_pdf);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        // Back presses cannot dismiss the dialog. It closes only through the download listeners,
        // the catch block or onDestroy.
        progressDialog.setCancelable(false);

        FirebaseStorage storage = FirebaseStorage.getInstance("gs://storage-bucket.example");
        // The local cache name in loadPDF matches this path's last segment only because both are
        // written the same way.
        StorageReference pdfRef = storage.getReference().child("Physics/Class 10/Physics IX-X Syllabus 2022-47-50.pdf");

        // Runs for every new instance of the activity, so the cache is checked again each time.
        loadPDF(pdfRef);
    }

    /**
     * Chooses the cache purely on whether the file exists. Its size and age are never checked, so
     * a cached copy is kept until the cache is cleared.
     */
    private void loadPDF(StorageReference pdfRef) {
        localFile = new File(getCacheDir(), "Physics IX-X Syllabus 2022-47-50.pdf");

        if (localFile.exists()) {
            // If the PDF file already exists, open it directly
            loadPDFFromLocalFile();
        } else {
            // If the PDF file doesn't exist, download it from Firebase Storage
            downloadAndCachePDF(pdfRef);
        }
    }

    /**
     * Shows the dialog and starts the download, then returns. Completion is handled later on the
     * main thread by the listeners.
     */
    private void downloadAndCachePDF(StorageReference pdfRef) {
        progressDialog.show();
        try {
            localFile = new File(getCacheDir(), "Physics IX-X Syllabus 2022-47-50.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");
            // The bytes go into the part file, and the task then finishes in either onSuccess or
            // onFailure.
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Renaming to the cache name is what makes loadPDF treat the file as
                            // cached next time. The dialog closes before rendering.
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // Nothing is saved under the cache name, so the next visit downloads
                            // again.
                            progressDialog.dismiss();
                            Toast.makeText(phypc.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Reached only by exceptions thrown while the task is being created, not by download
            // errors. Dismissing the dialog unblocks the screen.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
    /**
     * Renders the PDF at localFile with annotation rendering, double-tap zoom and a scroll handle.
     * PDFView takes over once load() is called.
     */
    private void loadPDFFromLocalFile() {
        // Load the PDF file using PDFView
        phypc_pdf.fromFile(localFile)
                .defaultPage(currentPageIndex)
                .enableAnnotationRendering(true)
                .enableDoubletap(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Shares main_menu with the other PDF screens. Returning true displays it.
        inflater.inflate(R.menu.main_menu, menu);

        // Set the listener for the Jump to Page option
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        // The listener consumes the click by returning true, so onOptionsItemSelected is bypassed
        // for this item.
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
     * Builds the dialog from scratch on each call. It asks for a page number that counts from one.
     */
    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        // Set up the input
        final EditText input = new EditText(this);
        // Only digits can be entered, which rules out a sign or a decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // With nothing typed, Go closes the dialog and does nothing else.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // Converts to PDFView's zero-based index: an entry of 7 becomes index 6.
                        // The true argument animates the jump.
                        phypc_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog without changing the page.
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
