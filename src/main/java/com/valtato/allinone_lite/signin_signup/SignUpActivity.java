/*
 * Handles account sign-up: it collects name, mobile, email and two password fields, checks them,
 * and sends them to a sign-up service as one GET request. validate both checks the fields and
 * leaves the prepared values in the user_* fields, so onsubmit must call it first and then build
 * the URL from those fields. The server's reply text decides the outcome: "0" opens HomeActivity,
 * "1" reports an already-registered email, and anything else, like a network error, reports
 * failure. A progress dialog is shown while the request is pending and is cancelled on every path.
 */
package com.valtato.allinone_lite.signin_signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.home.HomeActivity;
import com.valtato.allinone_lite.util.MySingleton;

import java.net.URLEncoder;

public class SignUpActivity extends AppCompatActivity {

    ImageView back;
    EditText name,email,mobile,password,re_password;
    String user_name,user_email,user_phone,user_password,user_re_password;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up);
        // init must run after setContentView, because the findViewById calls in it need the
        // inflated layout.
        init();
        back=findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the email sign-in screen on top; this activity is not finished, so it
                // stays on the back stack.
                Intent it=new Intent(SignUpActivity.this,SignInEmailActivity.class);
                startActivity(it);
            }
        });
    }

    private void init() {

         name=findViewById(R.id.name);
        email=findViewById(R.id.email);
        mobile=findViewById(R.id.mobile);
        password=findViewById(R.id.password);
        re_password=findViewById(R.id.re_password);

    }

    /**
     * Every check runs even after one fails, so all invalid fields show their errors at once. It
     * also rewrites user_name and user_phone into the forms the request needs, so it has side
     * effects beyond returning the result.
     */
    public boolean validate(){

        boolean valid = true;
        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
        user_name = name.getText().toString().trim();
        user_phone = mobile.getText().toString().trim();
        user_email = email.getText().toString().trim();
        user_password = password.getText().toString().trim();
        user_re_password=re_password.getText().toString().trim();



        if(user_name.isEmpty() ){
            name.setError("please enter your NAME");
            valid=false;
        }
        else{
            name.setError(null);
            // words joined with an encoded space for the query string
            String[] words=user_name.split("\\s");
            user_name="";
            for(String word:words){
                user_name += (user_name.isEmpty() ? "" : "%20") + Uri.encode(word);
            }

        }
        if(user_phone.isEmpty()){
            mobile.setError("please enter your MOBILE NUMBER");
            valid=false;}
        else{
            mobile.setError(null);
            // Prefixes the country code; for example "9876543210" becomes "919876543210".
            user_phone = "91"+user_phone;
        }


        if(user_email.isEmpty() ){
            email.setError("please enter your Email");
            valid=false;
        }
        else if(!user_email.matches(emailPattern)){
            email.setError("please enter a valid  Email");
            valid=false;
        }
        else{ email.setError(null); }

        if(user_password.isEmpty()){
                password.setError("please enter your PASSWORD");
                valid=false;}
            else{
                password.setError(null); }

        if(user_re_password.isEmpty()){
            re_password.setError("please confirm your PASSWORD");
            valid=false;}
        else{
            re_password.setError(null); }

        // Runs even when the fields were flagged empty; two empty passwords are equal, so only the
        // earlier errors apply in that case.
        if(!user_password.equals(user_re_password)){
            Toast.makeText(getApplicationContext(),"please check your PASSWORD",Toast.LENGTH_LONG).show();
            valid=false;
        }
        return valid;
    }

    /**
     * Hides the keyboard first, then sends the request only if validate returns true. The dialog
     * is cancelable, so the user can dismiss it while the request keeps running.
     */
    public void onsubmit(View v){

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);

        if(validate()){

            progress = new ProgressDialog(v.getContext());
            progress.setMessage("Sending Your Details...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(true);
            progress.show();

            try {

                // The email, phone and password go through URLEncoder here, while the name was
                // already encoded by validate. The "logedby" parameter is sent empty.
                String JSON_URL_Request="https://www.signup-service.example/in?email="+URLEncoder.encode(user_email,"UTF-8")+"&name="+user_name+"&phnumber="+URLEncoder.encode(user_phone,"UTF-8")+"&password="+URLEncoder.encode(user_password,"UTF-8")+"&logedby=";

                StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        JSON_URL_Request,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // Trimmed before matching, so a reply such as "0\n" still counts
                                // as success.
                                switch (response.trim()){
                                    case "0":

                                        progress.cancel();
                                        // Action to be taken on registration Completed. i.e. 0
                                        Toast.makeText(getApplicationContext(),"Registration completed !",Toast.LENGTH_LONG).show();

                                        Intent in = new Intent(getApplicationContext(),HomeActivity.class);
                                        startActivity(in);

                                        break;

                                    case "1":

                                        progress.cancel();
                                        Toast.makeText(getApplicationContext(),"This Email is already registered !",Toast.LENGTH_LONG).show();
                                        break;

                                    default:

                                        progress.cancel();
                                        Toast.makeText(getApplicationContext(),"Registration failed, please try again",Toast.LENGTH_LONG).show();
                                        break;

                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                progress.cancel();
                                Toast.makeText(getApplicationContext(),"Registration failed, please try again",Toast.LENGTH_LONG).show();

                            }
                        });

                RequestQueue requestQueue= MySingleton.getInstance(getApplicationContext()).getRequestQueue();

                int socketTimeout = 600000;

                // The timeout is in milliseconds, so 600000 allows ten minutes. With zero retries,
                // a timeout goes straight to the error listener.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                stringRequest.setRetryPolicy(policy);

                requestQueue.add(stringRequest);



            } catch (Exception e){

                // Any exception thrown while building or queueing the request only closes the
                // dialog, with no message to the user.
                progress.cancel();
            }

        }

    }
}
