/*
 * Shows a welcome line with the worker name from the Intent. After a fixed delay it replaces
 * itself with CategoryActivity when Database_Transition returns at least one category, and with
 * EvaluationsActivity otherwise. The back key is swallowed while this screen is showing.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Transition;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Category;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;

public class TransitionScreen extends AppCompatActivity{

	private Database_Transition MDB;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transition);

		ImageView ivCheck = findViewById(R.id.imgCheck);
		ivCheck.setColorFilter(Color.WHITE);

		Intent intent = getIntent();
		MDB = new Database_Transition(this);
		String worker = intent.getStringExtra("worker");
		String welcomeText = "Bienvenido " + worker;
		TextView txtWelcome = findViewById(R.id.welcome);
		txtWelcome.setText(welcomeText);
		// The category check and the navigation run 1400 ms later on the looper of the thread
		// running onCreate. finish removes this screen so back cannot return to it.
		new Handler().postDelayed(() -> {
			Intent nextActivityIntent;
			if (IsCategoryAvailable())
				nextActivityIntent = new Intent(this,CategoryActivity.class);
			else
				nextActivityIntent = new Intent(this, EvaluationsActivity.class);
			startActivity(nextActivityIntent);
			finish();
		}, 1400);
	}

	private boolean IsCategoryAvailable() {
		ArrayList<Category> mCategory = MDB.getCategories();
		// A null list and an empty list both count as no categories.
		return mCategory != null && mCategory.size() > 0;
	}

	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event) {
		// Returning true for the back key consumes its key-up event, so the default back handling
		// in Activity.onKeyUp is skipped; other keys keep the default behaviour.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

}
