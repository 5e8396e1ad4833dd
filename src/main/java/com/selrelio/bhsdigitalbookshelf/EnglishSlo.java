/*
 * Shows one syllabus PDF from Firebase Storage in a PDFView and keeps a copy in the app cache
 * directory, so later openings skip the network. onCreate builds the progress dialog, points a
 * StorageReference at the object and calls loadPDF. loadPDF either renders the cached file at once
 * or hands off to downloadAndCachePDF, and a finished download is renamed to the cache name before
 * it is rendered. localFile is the state these methods share: each path sets it before
 * loadPDFFromLocalFile reads it. The toolbar menu opens a jump-to-page dialog that moves the
 * loaded view.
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

public class EnglishSlo extends AppCompatActivity {

    /**
     * Bound in onCreate before loadPDF runs, because both render paths call fromFile on it.
     */
    PDFView eslo_pdf;
    int currentPageIndex = 0;  // Page shown when the PDF opens
    /**
     * Cache path rendered by loadPDFFromLocalFile; loadPDF and downloadAndCachePDF both assign it
     * the same name.
     */
    File localFile;
    /**
     * Not cancelable, so Back cannot hide it while a download runs. It is dismissed on success, on
     * failure, on an exception while starting the download, and in onDestroy.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_slo);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be the action bar for onCreateOptionsMenu to place the jump-to-page
        // item on it.
        setSupportActionBar(toolbar);

        // Initialize the PDF view and Cloud reference
        eslo_pdf = findViewById(R.id.eslo_pdf);

        // Created before loadPDF because downloadAndCachePDF shows it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading PDF...");
        progressDialog.setCancelable(false);

        FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com");
        // Object path inside the bucket; the cache file takes only its last segment as its name.
        StorageReference pdfRef = storage.getReference().child("English/class 9/English Compulsory IX-X Syllabus 2022.pdf");
        loadPDF(pdfRef);
    }

    private void loadPDF(StorageReference pdfRef) {
        // The cache test is only whether this name exists in getCacheDir(). The system may clear
        // that directory, and then the next opening downloads again.
        localFile = new File(getCacheDir(), "English Compulsory IX-X Syllabus 2022.pdf");

        if (localFile.exists()) {
            loadPDFFromLocalFile();
        } else {
            // If not cached, download the file from Firebase
            downloadAndCachePDF(pdfRef);
        }
    }

    private void downloadAndCachePDF(StorageReference pdfRef) {
        // Shown before the request starts; every exit below dismisses it.
        progressDialog.show();

        try {
            // Same name as in loadPDF, so the path is identical whichever way this method is
            // reached.
            localFile = new File(getCacheDir(), "English Compulsory IX-X Syllabus 2022.pdf");
            // Only a whole download takes the cache name, which loadPDF takes as cached.
            File partFile = new File(getCacheDir(), localFile.getName() + ".part");

            // Firebase writes the object into partFile. The listeners run on the main thread, so
            // they can touch the dialog and the PDF view directly.
            pdfRef.getFile(partFile)
                    .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                            // Runs once the whole object is in partFile. The rename must come
                            // first because loadPDFFromLocalFile renders localFile, not partFile.
                            partFile.renameTo(localFile);
                            progressDialog.dismiss();
                            loadPDFFromLocalFile();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Nothing is rendered and localFile is never created, so the next
                            // opening of this screen tries the download again.
                            progressDialog.dismiss();
                            Toast.makeText(EnglishSlo.this, "Failed to load PDF", Toast.LENGTH_SHORT).show();
                            Log.e("PDF_LOAD_ERROR", "Error: " + exception.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Catches anything thrown while the request is being set up and dismisses the dialog
            // so it does not stay on screen.
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    private void loadPDFFromLocalFile() {
        // Renders from currentPageIndex (0, the first page). The scroll handle adds a draggable
        // page indicator, and double-tap zooms.
        eslo_pdf.fromFile(localFile)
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

        // Finds the item inflated from main_menu. Returning true from its listener marks the click
        // as handled.
        MenuItem jumpToPageItem = menu.findItem(R.id.jump_to_page);
        jumpToPageItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showJumpToPageDialog();
                return true;
            }
        });

        // Returning true lets the menu be shown.
        return true;
    }

    private void showJumpToPageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter Page Number");

        final EditText input = new EditText(this);
        // The numeric input type limits the keyboard to digits, so the code below only has to
        // handle an empty field or a number too large to parse.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String pageInput = input.getText().toString();
                // With an empty field the dialog just closes and the view stays where it was.
                if (!pageInput.isEmpty()) {
                    try {
                        int pageNumber = Integer.parseInt(pageInput);
                        // The user types a 1-based page number and jumpTo takes a 0-based index:
                        // entering 5 moves to index 4. Passing true animates the move.
                        eslo_pdf.jumpTo(pageNumber - 1, true);
                    } catch (NumberFormatException e) {
                        // A number past int's range names no page, so Go does nothing.
                    }
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog without moving the view.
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
