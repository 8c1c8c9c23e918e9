/*
 * Lets the user choose a category from a spinner filled from the category database, then opens the
 * evaluations screen and closes itself. The chosen id goes into a static field, so it outlives
 * this activity. Pressing back asks for confirmation before returning to the login screen.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Category;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Category;
import com.drabeto.fenuvaing.R;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private Spinner spnCategory;
    private Database_Category MDB;
    private Button btnCtn;
    /**
     * Static, so it is shared by every instance; it stays 0 until the continue button is first
     * pressed.
     */
    public static int categoryID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        InitComponents();
    }

    private void InitComponents() {
        mContext = this;
        MDB = new Database_Category(mContext);
        btnCtn = findViewById(R.id.btnCtn);
        spnCategory = findViewById(R.id.spnCategory);
        btnCtn.setOnClickListener(this);

        // Items appear in the order getCategories returns them.
        spnCategory.setAdapter(new ArrayAdapter<Category>(mContext,android.R.layout.simple_list_item_1,MDB.getCategories()));
    }
    @Override
    public void onClick(View v) {
        if(v==findViewById(R.id.btnCtn)){
            Intent intent = new Intent(this, EvaluationsActivity.class);
            // With an empty category list nothing is selected, so this cast and call fail.
            categoryID = ((Category) spnCategory.getSelectedItem()).getId_category();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(mContext)
                .setTitle("Login")
                .setMessage("\u00bfDesea regresar a la pantalla de inicio?")
                .setPositiveButton("Si", (dialog, which) ->{
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // Runs only after "Si"; "No" just closes the dialog and leaves this screen
                    // open.
                    super.onBackPressed();
                })
                .setNegativeButton("No", null)
                .show();

    }


}
