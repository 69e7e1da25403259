package com.garberix.mpi;

import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;

public class FaqDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq_detail);

		bar.setDisplayHomeAsUpEnabled(true);

		// receiving the intent value that pass from previous activity
		HashMap<String, String> FAQDETAIL = (HashMap<String, String>) getIntent()
				.getSerializableExtra("FAQ");
		// The "FAQ" extra must hold "question" and "answer"; if it is absent FAQDETAIL is null and
		// the first get() below throws.
		Log.d("Debug1", "FAQDETAIL is " + FAQDETAIL);
		// this part is for debugging use to check if the intent values is
		// passing correctly or not
		Log.d("Debug1", "FAQDETAIL.get(\"title\") is " + FAQDETAIL.get("question"));

		TextView textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText(FAQDETAIL.get("question"));

		TextView textView2 = (TextView) findViewById(R.id.textView2);
		textView2.setText(FAQDETAIL.get("answer"));
		// Must follow setText, since it scans the text already set.
		Linkify.addLinks(textView2, Linkify.ALL);
	}

}
