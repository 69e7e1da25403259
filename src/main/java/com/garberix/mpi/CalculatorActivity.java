package com.garberix.mpi;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class CalculatorActivity extends BaseActivity{
	TextView loan_amount;
	TextView cash_amount;
	TextView monthly;
	TextView stamp_fee;
	// Variable storing the property price
	EditText price;
	// Variable storing the percent of the loan
	EditText loan;
	// Variable storing the percent of the paying cash
	EditText cash;
	// Variable storing the value of the annual interest rate
	EditText interest;
	// Variable storing the number of the period (years)
	EditText period;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_calculator);
		 bar.setDisplayHomeAsUpEnabled(true);
		 bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.h));
		 
		 //initialize
		 loan_amount = (TextView) findViewById(R.id.textView5);
		 cash_amount= (TextView) findViewById(R.id.textView8);
		 monthly = (TextView) findViewById(R.id.textView14);
		 stamp_fee = (TextView) findViewById(R.id.textView10);
		 price = (EditText) findViewById(R.id.editText1);
		 price.setTypeface(regular);
		 loan = (EditText) findViewById(R.id.editText2);
		 loan.setTypeface(regular);
		 cash = (EditText) findViewById(R.id.editText3);
		 cash.setTypeface(regular);
		 interest = (EditText) findViewById(R.id.editText4);
		 interest.setTypeface(regular);
		 period = (EditText) findViewById(R.id.editText5);
		 period.setTypeface(regular);
		
	}	
	
	/**
	 * Runs from the layout's click handler, so it must stay public and take a View. Fields are
	 * only checked for emptiness, and the period for zero, so text Double.parseDouble rejects,
	 * such as a lone ".", throws.
	 */
	public void calculate(View v){
		if(price.getText().toString().equals("") || loan.getText().toString().equals("") || cash.getText().toString().equals("") || interest.getText().toString().equals("") ||
				period.getText().toString().equals("")){
			 showToast(CalculatorActivity.this, "All Fields Are Required!");
		}
		else if(Double.parseDouble(period.getText().toString()) == 0){
			 showToast(CalculatorActivity.this, "Period Must Be More Than Zero!");
		}
		else{
			Log.d("Debug","calculate inside");
			
			  double dprice = Double.parseDouble(price.getText().toString());
			  double dloan = Double.parseDouble(loan.getText().toString());
			  double dcash = Double.parseDouble(cash.getText().toString());
			  double dinterest = Double.parseDouble(interest.getText().toString());
			  double dperiod = Double.parseDouble(period.getText().toString());
			  
			  Log.d("Debug","dprice is "+dprice);
			  Log.d("Debug","dloan is "+dloan);
			  Log.d("Debug","dcash is "+dcash);
			  Log.d("Debug","dinterest is "+dinterest);
			  Log.d("Debug","dperiod is "+dperiod);
			  
			//calculate Loan Amount
			  
			  double ans = dprice*dloan/100; //loan amount
			  loan_amount.setText(String.format("%.2f", ans));
		 
			//calculate cash Amount
		
			  ans = dprice*dcash/100; //cash amount
			  cash_amount.setText(String.format("%.2f", ans));
		
			//calculate Monthly Repayment
		 
			  ans = (dprice*dloan/100)*((dinterest/12)/100)/(1-Math.pow(1+(dinterest/12/100),-12*dperiod));
			  // Without interest the formula is 0/0: the loan is simply spread over the months.
			  if(dinterest == 0) ans = (dprice*dloan/100)/(12*dperiod);
			  // Rounds to cents before display.
			  double ans1 = Math.round(100*ans) / 100.0;
			  monthly.setText(String.format("%.2f", ans1));
			  Log.d("Debug","monthly is  "+ans1);
		
		//calculate Stamp Fee
		 
			  ans = 0;
		 
			  // Flat rate on the whole price by bracket: above 2,000,000 is 4%, above 500,000 is
			  // 3%, above 100,000 is 2%, otherwise 1%. E.g. 600000 gives 18000.00.
			  if(dprice >= 2000000.01){
				 ans = dprice * 0.04;
				 Log.d("Debug","inside 1 ans "+ans);
			 }
		 
			 else if(dprice >= 500000.01 && dprice <= 2000000){
				ans = dprice * 0.03;
				Log.d("Debug","inside 2 ans "+ans);
			 }
		 
			 else if(dprice >= 100000.01 && dprice <= 500000){
				ans = dprice * 0.02;
				Log.d("Debug","inside 3 ans "+ans);
			 }
		 
			 else if(dprice <= 100000){
				ans = dprice * 0.01;
				Log.d("Debug","inside 4 ans "+ans);
			 }
		 
			 stamp_fee.setText(String.format("%.2f", ans));
		}
	}
	

}
