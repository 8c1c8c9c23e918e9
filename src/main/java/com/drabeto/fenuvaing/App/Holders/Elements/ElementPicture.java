/*
 * Element holder whose image view launches the camera. On a click it creates a photo file under
 * the app's external pictures folder and starts the capture activity with request code 3, pointing
 * it at that file through a FileProvider. The file name is built from the form's header id,
 * selected lot, header combination, variety and item id. That name becomes this element's value,
 * and the full path is kept in the static mTemporalPhotoPath. Naming reads static fields of
 * FormEvaluation, so those must hold a selection before a click.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_EvaluationForm;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;

import java.io.File;
import java.io.IOException;

public class ElementPicture extends ElementHolder {

    private AppCompatActivity mActivity;
    private Database_EvaluationForm MDB;
    private Context mContext;
    private String _value;
    /**
     * These are static, so they are shared by every ElementPicture. Each created file overwrites
     * mTemporalPhotoPath, and a failed creation sets mCurrentPhotoPath to null.
     */
    public static String mCurrentPhotoPath;
    public static String mTemporalPhotoPath;
    public void setValue(String value) {
        this._value = value;
    }
    public ElementPicture(View itemView, int type, AppCompatActivity activity, Context context) {
        super(itemView, type);
        this.mActivity = activity;
        this.mContext = context;
        FormEvaluation.getmLotes();
    }
    private long mLastClickTime = 0;

    // Ignores a second click within one second of the previous one
    private boolean IsClickTwice() {
        // elapsedRealtime keeps counting through sleep and ignores clock changes. Only a click
        // that passes updates mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    @Override
    public ImageView getValueElement() {
        return valueElement;
    }

    /**
     * Field initialisers run after super(...) returns, so the base holder's view already exists
     * here; it must be an ImageView or the cast throws.
     */
    private final ImageView valueElement = (ImageView) super.getValueElement();

    @Override
    public void Bind(ItemElemento cdDetalle) {
        super.Bind(cdDetalle);

        valueElement.setOnClickListener((view) ->
        {
            if(IsClickTwice()) return;
            Intent TakePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can take the capture intent, and then the
            // click does nothing.
            if (TakePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {

                File photoFile = null;
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile(cdDetalle);
                } catch (Exception ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                    mCurrentPhotoPath = null;
                    Toast toast = Toast.makeText(mContext, "Message: " + ex.getMessage(), Toast.LENGTH_SHORT);
                    toast.show();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // Keeps only the name after the last slash, e.g. "/x/y/z.jpg" gives "z.jpg".
                    _value = mTemporalPhotoPath.substring(mTemporalPhotoPath.lastIndexOf("/") + 1);
                    // The authority must match a FileProvider configuration covering this folder,
                    // or getUriForFile throws IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(mContext, "com.drabeto.fenuvaing.fileprovider", photoFile);
                    TakePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    mActivity.startActivityForResult(TakePictureIntent, 3);


                }
            }
        });
    }

    private File createImageFile(ItemElemento cdDetalle) throws IOException {
        String imageFileName = "JPEG_";
        // mLotes must have a selected Lote. mVariedades may be null, and then the variety part of
        // the name is empty.
        final String mLote = ((Lote) FormEvaluation.mLotes.getSelectedItem()).getId_lote();
        final String mVariedad = FormEvaluation.mVariedades != null ? ((Variedad) FormEvaluation.mVariedades.getSelectedItem()).getId_variedad() : "";

        imageFileName += FormEvaluation.mHeaderData.getId()+"_"+mLote+"_"+ FormEvaluation.mHeaderAdapter.getCombination()+"_"+mVariedad+"_"+"element_"+cdDetalle.getId_item()+"_";
        // mkdir creates only one level, so elementPicture is made before its tempStorage child.
        File storageDir = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/elementPicture/");
        if(!storageDir.exists())
        {
            boolean made = storageDir.mkdir();
            Log.d("creating file", String.valueOf(made));
        }
        storageDir = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/elementPicture/tempStorage/");
        if(!storageDir.exists())
        {
            boolean made = storageDir.mkdir();
            Log.d("creating file", String.valueOf(made));
        }
        // createTempFile inserts a random part between the prefix and ".jpg", so repeated shots of
        // the same element get distinct files.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mTemporalPhotoPath = image.getAbsolutePath();

        return image;
    }

    @Override
    public Object dataValue() {
        return _value;
    }
}
