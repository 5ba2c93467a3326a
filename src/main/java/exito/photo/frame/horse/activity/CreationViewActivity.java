/*
 * Pages through the saved photos full screen, one fragment per file, with a position counter,
 * sharing, deletion and an interstitial ad on leaving. onCreate reads the start position and the
 * path array from the launching intent, lists the app folder into the static files array and moves
 * the pager to the start position. The adapter takes its page count from that listing and each
 * page's image from filePaths. Deleting removes the current file from the media store and the
 * disk, then rebuilds both arrays without it. The back button and back press show a loaded
 * interstitial, or otherwise finish.
 */
package exito.photo.frame.horse.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import carnival.MitUtils.CreationDialogConfirmListener;
import carnival.MitUtils.CreationDialogDismissListener;
import carnival.MitUtils.CreationPageChangeListener;
import carnival.MitUtils.CreationViewAdListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.horse.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationViewActivity extends AppCompatActivity implements OnClickListener  {

    // VIEWPAGER
    public ViewPager pager;
    /**
     * Static, so the adapter and every instance of this activity share one listing; removePhotoAt
     * replaces it.
     */
    public static File[] files;
    /**
     * Paths from the launching intent, handed to each page fragment; removePhotoAt drops entries
     * from it in step with files.
     */
    public static String[] filePaths;
    public static int startPosition;
    public String[] previewPaths;
    public String[] fileNames;
    public int restoredPage;
    public int pageSize;
    public File currentFile;
    public Activity activity;
    public Toast toast;
    
    public InterstitialAd interstitialAd;
    
    
    /*** LAYOUT REFERENCE ***/
    public TextView countLabel;
    public ImageView backButton,shareButton,deleteButton;
    
    /*** ADAPTER ***/
    public PhotoPagerAdapter pagerAdapter;

    // KEY FOR BUNDLE
    public String pageKey = "pageno";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creationview);
        
        // INIT THE VIEWS 
      	initViews();
      	
      	 // Created unconditionally; the back handlers call isLoaded on it in every case.
      	 interstitialAd=new InterstitialAd(this);
         
	        // The isAdVisible boolean resource decides whether an ad unit is set and an ad is
	        // loaded.
	        if (getResources().getBoolean(R.bool.isAdVisible)) {
	        	interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));

	        	interstitialAd.setAdListener(new CreationViewAdListener(this));
	        	// Load ads into Interstitial Ads
	    		loadInterstitialAd();
	        }
			activity = this;
		
			Intent intent = getIntent();
			// READ THE START POSITION AND FILE PATHS
	        if (intent != null) {
	            // The launching intent must carry extras; position selects the first page shown.
	            startPosition = intent.getExtras().getInt("position");
	            filePaths = intent.getStringArrayExtra("filepath");
	            pageSize = intent.getIntExtra("size",0);
	        }
	        
			try {
				
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// SET THE GALLERY DIRECTORY
					currentFile = new File(Environment.getExternalStorageDirectory() + File.separator + SmileyResources.FOLDER_NAME);
				} else {
					ToastUtils.show(this , "No SDCARD Found!");
					// Without storage there are no photos to page through.
					finish();
					return;
				}
				// LOAD THE CONTENT FROM GALLERY DIRECTORY
				boolean wasSuccessful = true;
				if (!currentFile.exists()) {
					wasSuccessful = currentFile.mkdirs();
				
				}
				
				// The folder is listed only if it already existed or mkdirs succeeded; currentFile
				// then changes from the folder to the file at startPosition.
				if (wasSuccessful && currentFile.isDirectory()) {
					files = currentFile.listFiles();
					 previewPaths = new String[files.length];
					    fileNames = new String[files.length];
				    	// startPosition must be within the listing; otherwise the exception is
				    	// printed and the pager is still set up below.
				    	currentFile = files[startPosition].getAbsoluteFile();
				    	
			    }
				
			} catch(Exception e) {
				e.printStackTrace();
			}
					
			try {
								
				// SET ADAPTER TO VIEWPAGER
	            pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
	           	            
	            pager.setAdapter(pagerAdapter);
	            // Setting the item before updateCounterLabel makes the label start on the right
	            // page: position 2 with 5 files shows 3/5.
	            pager.setCurrentItem(startPosition);
	           
	            // UPDATE THE COUNTER LABEL
	            updateCounterLabel();
	            

			} catch(Exception e) {
				e.printStackTrace();
			}
        
            // ADDING CALLBACK TO VIEWPAGER 				
			pager.addOnPageChangeListener(new CreationPageChangeListener(this));
            		
    }

    
  private void initViews() {
    	pager = findViewById(R.id.viewpager);
        
        countLabel = findViewById(R.id.lbl_count);
      
        backButton = findViewById(R.id.img_backfullgallery);
        shareButton = findViewById(R.id.btn_sharefullgallery);
        deleteButton = findViewById(R.id.btn_deletefullgallery);
        
        
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);   	
    }
  
  
  
  /**
   * ADAPTER TO MANAGE THE FRAGMENT STATE OF VIEWPAGER
   */
  public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

      public PhotoPagerAdapter(FragmentManager fm) {
          super(fm);

      }

      @Override
      public int getCount() {
          // The page count follows the folder listing, not the intent's path array.
          return files.length;
      }

      @Override
      public Fragment getItem(int position) {
         
          // Each page gets its index and the whole path array in its arguments.
          return PhotoPageFragment.newInstance(position,filePaths);
      }

      public void removePhotoAt(int position) {
         
    	  try {
    		  
    		  // Copies every entry except position into new lists: removing 1 from [a, b, c, d]
    		  // leaves [a, c, d], so later pages shift down by one.
    		  List<File> filesList = new ArrayList<File>();
    		  List<String> pathList = new ArrayList<String>();
    		    for (int i = 0; i < files.length; i++) {
    		    	if(position!=i) {
    		    		 filesList.add(files[i]);
    		    		 pathList.add(filePaths[i]);
    		    	}
    		    }

    		    files = filesList.toArray(new File[filesList.size()]);
    		    filePaths=pathList.toArray(new String[pathList.size()]);
    		    notifyDataSetChanged();  
    		  
    	  } catch(Exception ex) {
    		  ex.printStackTrace();
    	  }
      }

      // always recreate the pages
      @Override
      public int getItemPosition(Object object) {
          // After removePhotoAt every page is rebuilt with its new index and path.
          return POSITION_NONE;
      }
  }

  /**
   * FRAGMENT OF VIEWPAGER TO HOLD THE BITMAP
   */
  public static class PhotoPageFragment extends Fragment {

      public String[] filePaths;
      public ImageView previewImage;
      
      public static final String ARG_PAGE_KEY = "ARG_PAGE";
      public static final String FILE_PATH_KEY = "FILE_PATH";

      public int pageIndex;
      

      /**
       * Arguments live in a Bundle that the framework keeps when it recreates the fragment, so
       * index and paths survive rotation.
       */
      public static PhotoPageFragment newInstance(int page, String[] paths) {
          Bundle args = new Bundle();
          args.putInt(ARG_PAGE_KEY, page);
          args.putStringArray(FILE_PATH_KEY, paths);
          PhotoPageFragment fragment = new PhotoPageFragment();
          fragment.setArguments(args);
          return fragment;
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Reads what newInstance stored; a fragment created any other way has no arguments.
          pageIndex = getArguments().getInt(ARG_PAGE_KEY);
          filePaths=getArguments().getStringArray(FILE_PATH_KEY);
      }

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View view = inflater.inflate(R.layout.creationview_fragment, container, false);
          ImageView rowImage=view.findViewById(R.id.imgRow);
          previewImage = view.findViewById(R.id.imgPreview);
      	try {
	    	  // An index outside the array throws; the exception is printed and the page stays
	    	  // empty.
	    	  if (filePaths != null) {
	    		  Glide.with(getActivity())
	    		  .load(filePaths[pageIndex])
	    		  .into(rowImage);
	    		  
	    	  }
      	} catch(Exception e) {
				e.printStackTrace();
			}
          return view;
      }
  }
  
  /*
   * Load Advertisement to Interstitial Ads
   */
  private void loadInterstitialAd() {
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
				// Add a test device to show Test Ads
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		interstitialAd.loadAd(adRequest);
  }
  
  /*
   * Update Counter Label
   */
    private void updateCounterLabel() {
    	
        // One-based for display: the first page of 4 shows 1/4.
        String label = (pager.getCurrentItem() + 1) + "/" + files.length;
        countLabel.setText(label);
        
    }
    
    private void sharePhoto() {
    	
	   try {
		  
	    	// The current pager index selects the file from the folder listing.
	    	File photoFile = files[pager.getCurrentItem()].getAbsoluteFile();
	        if (photoFile.exists()) {
	        		
	            // FileProvider issues a content URI only when this authority matches a provider
	            // the app declares; otherwise the exception reaches the outer catch.
	            Uri uri = FileProvider.getUriForFile(this, "exito.photo.frame.horse.provider", photoFile);
	            	          
	            Intent shareIntent = new Intent(Intent.ACTION_SEND);
	            shareIntent.setType("image/*");
	            shareIntent.putExtra(Intent.EXTRA_TEXT,SmileyResources.SHARE_TEXT);
	            shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
	            try {
	            	// The chooser lets the user pick the receiving app for the image, share text
	            	// and stream URI.
	            	startActivity(Intent.createChooser(shareIntent, "Share photo"));
	            }catch(Exception e) {
	            	e.printStackTrace();
	            }
	        } else {
	        	// A file that has vanished closes the viewer after the toast.
	        	ToastUtils.show(getApplicationContext(),getString(R.string.error_img_not_found));
	        	finish();
	        }
	   	} catch(Exception ex) {
	   		ex.printStackTrace();
	   	}
	}      
   
    
    private void deleteCurrentPhoto() {

    	try {

	    	File photoFile = files[pager.getCurrentItem()].getAbsoluteFile();
		        if (photoFile.exists()) {
		        	
		        	removeFromMediaStore(getContentResolver(), photoFile);	
		        	// A file that the media store has not recorded is still there; delete it itself.
		        	photoFile.delete();
		       
		        	// The position is read before the page is removed from the adapter.
		        	int currentPos = pager.getCurrentItem();
		            pagerAdapter.removePhotoAt(currentPos);
		            if (toast != null) {
		                toast.cancel();
		            }
		            ToastUtils.show(getApplicationContext(), "Delete photo successfully");
		            // Closes the viewer once the last photo is gone; otherwise the counter shows
		            // the new total.
		            if (pagerAdapter.getCount() != 0){
	            	
		            	updateCounterLabel();
	            
		            } else {
		            	finish();
		            }   
		        } else {
		        	ToastUtils.show(getApplicationContext(),getString(R.string.error_img_not_found));	        
		        }
        } catch(Exception e) {
                	e.printStackTrace();
                }
    }
    
    /*
     * Handle ON CLICK EVENT
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()) {
          
          case R.id.btn_sharefullgallery:
        	  sharePhoto();
              break;
          case R.id.btn_deletefullgallery:
        	  // Same preference key as the gallery grid, so one setting skips the confirmation on
        	  // both screens.
        	  if (CreationActivity.readBooleanPref(getApplicationContext(), CreationActivity.DELETE_ALERT_PREF, false)) {
        		  deleteCurrentPhoto();
        	  } else {
        		  
        			
        	    	AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertNativeStyle);
        	    	LayoutInflater layoutInflater = LayoutInflater.from(this);
        	        final View promptView = layoutInflater.inflate(R.layout.native_dialoglayout, null);
        	    
        	        TextView confirmation = promptView.findViewById(R.id.txt_titleAlert);
        	        TextView confirmMessage = promptView.findViewById(R.id.txt_titleMessage);
        	
        			confirmation.setText(R.string.native_confirmationtitle);
        			confirmMessage.setText(R.string.native_deletemessage);
        			
        	        builder.setView(promptView);
        	        // Not cancelable: only DELETE or CANCEL closes it.
        	        builder.setCancelable(false);
        		       
        	        builder.setPositiveButton("DELETE",new CreationDialogConfirmListener(this));
        	        builder.setNegativeButton("CANCEL",new CreationDialogDismissListener(this));

        	        builder.show();
        	       
        	  }
              break;
          case R.id.img_backfullgallery:
        	// Shows the ad if it is ready, otherwise closes at once; onBackPressed follows the
        	// same rule.
        	if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
	            finish();
			}
            break;
    
      }
    }
	
    
    /*
     * Save Current View Pager Position [ for Orientation Changes ]
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pager != null) {
            // Saves the current page under pageKey so it survives recreation after a configuration
            // change.
            outState.putInt(pageKey, pager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The restored value defaults to 0 when nothing was saved.
        if (savedInstanceState != null)
            restoredPage = savedInstanceState.getInt(pageKey,0);
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    /*
     * onBackPressed 
     */
    @Override
	public void onBackPressed() {
    	if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
            finish();
		}
    }
    
    /*
     * Network Connection Check
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
       
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    
    /*
     * Remove Current File from MediaStore
     */
	public void removeFromMediaStore(ContentResolver resolver, File file)
	{
			try {
				
				// Unlike removeFromMediaStore in CreationActivity, a failure to resolve the
				// canonical path ends the method with no row removed.
				String canonicalPath = file.getCanonicalPath();
				final Uri uri = MediaStore.Files.getContentUri("external");
				final int result = resolver.delete(uri,
				        MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
				// A second query runs only when no row matched and the absolute path is a
				// different string.
				if (result == 0)
				{
				    final String absolutePath = file.getAbsolutePath();
				    if (!absolutePath.equals(canonicalPath))
				    {
				        resolver.delete(uri,
				                MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
				    }
				}
			} catch(IOException ex) {
				ex.printStackTrace();
			}
	}


	/**
	 * These public static entry points let code outside this class reach the private ad-loading,
	 * counter and delete steps.
	 */
	public static void callLoadInterstitialAd(CreationViewActivity activity) {

		activity.loadInterstitialAd();
		
	}


	public static void callUpdateCounter(CreationViewActivity activity) {
		activity.updateCounterLabel();
	}


	public static void callDeleteCurrentPhoto(CreationViewActivity activity) {
		
		activity.deleteCurrentPhoto();
	}

}
