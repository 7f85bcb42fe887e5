/*
 * An Android screen of ten sound buttons: tapping a button plays its bundled raw sound, and
 * long-pressing it offers to save that sound as a ringtone, notification or alarm. A click handler
 * stores the button's index in position and calls playSound, which loads that resource into the
 * one shared MediaPlayer and starts it. A long press opens a context menu whose items carry the
 * button's view id. The selection handler maps that id to a resource and a display name, stores
 * both in fields, and calls a func method that runs the matching save method. Each save method
 * copies the sound to a folder on external storage, asks the media scanner to index it, inserts a
 * MediaStore row with the right type flag, and reports the outcome in a Toast.
 */
package com.ObvaVio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Click handlers and menu handlers pass their choices through fields rather than arguments, so a
 * field must be set before the method that reads it runs.
 */
public class ObvaVio extends Activity {
	
	/**
	 * The one player for the whole activity; it is reset and reused for every tap and released in
	 * onDestroy.
	 */
	public MediaPlayer mp;
	/**
	 * Index 0–9 of the button last tapped; each click handler writes it just before calling
	 * playSound, which reads it to pick the resource.
	 */
	public int position;
	
	/**
	 * Display name of the sound chosen from the context menu, for example "Sound3"; the save
	 * methods use it to build the file name "Sound3.ogg" and a title such as "Sound3_Alarm".
	 */
	String soundName = "";
	/**
	 * Raw resource id picked in onContextItemSelected and read back by the func methods.
	 */
	int mCurrentSound=0;	
	int buttonclicked=0;	
	
	/**
	 * Entry i holds R.raw.sound(i+1), so the context-menu handler maps the button sound3 to index
	 * 2, which is R.raw.sound3.
	 */
	int soundArrayList[] = {R.raw.sound1,R.raw.sound2,R.raw.sound3,R.raw.sound4,R.raw.sound5,R.raw.sound6,R.raw.sound7,R.raw.sound8,R.raw.sound9,R.raw.sound10};	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or the button lookups
        // find nothing.
        setContentView(R.layout.main);
        
        // Created once here; playSound only resets this instance and never creates another.
        mp=new MediaPlayer();
        //Allows the volume control keys to work
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // The same pattern repeats for all ten buttons: button n is registered for the long-press
        // menu, and its click sets position to n-1 and plays.
        final Button SoundButton01 = findViewById(R.id.sound1);
        // Registering makes a long press on this button call onCreateContextMenu with the button
        // as the view, so the menu can learn its id.
        registerForContextMenu(SoundButton01);
        SoundButton01.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	// position has to be written before playSound runs, because playSound takes
                	// its choice from this field and not from an argument.
                	position=0;
                	playSound();
        	}
        });
        
        final Button SoundButton02 = findViewById(R.id.sound2);
        registerForContextMenu(SoundButton02);
        SoundButton02.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=1;
                	playSound();
        	}
        });
        
        final Button SoundButton03 = findViewById(R.id.sound3);
        registerForContextMenu(SoundButton03);
        SoundButton03.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=2;
                	playSound();
        	}
        });
        
        final Button SoundButton04 = findViewById(R.id.sound4);
        registerForContextMenu(SoundButton04);
        SoundButton04.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=3;
                	playSound();
        	}
        });
        
        final Button SoundButton05 = findViewById(R.id.sound5);
        registerForContextMenu(SoundButton05);
        SoundButton05.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=4;
                	playSound();
        	}
        });
        
        final Button SoundButton06 = findViewById(R.id.sound6);
        registerForContextMenu(SoundButton06);
        SoundButton06.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=5;
                	playSound();
        	}
        });
        
        final Button SoundButton07 = findViewById(R.id.sound7);
        registerForContextMenu(SoundButton07);
        SoundButton07.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=6;
                	playSound();
        	}
        });
        
        final Button SoundButton08 = findViewById(R.id.sound8);
        registerForContextMenu(SoundButton08);
        SoundButton08.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=7;
                	playSound();
        	}
        });
        
        final Button SoundButton09 = findViewById(R.id.sound9);
        registerForContextMenu(SoundButton09);
        SoundButton09.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=8;
                	playSound();
        	}
        });
        
        final Button SoundButton10 = findViewById(R.id.sound10);
        registerForContextMenu(SoundButton10);
        SoundButton10.setOnClickListener(new OnClickListener() 
        {
        	public void onClick(View v) 
        	{
                	position=9;
                	playSound();
        	}
        });
        
    }
    
    /**
     * Plays the sound picked by position: reset the player, look up the resource, point the player
     * at it, prepare, then start.
     */
    public void playSound()
    {
    	System.out.println("!!!!!PLAY SOUND");
    	// reset stops any sound that is still playing and returns the player to the idle state,
    	// the only state where setDataSource is allowed again.
    	mp.reset();		
    	AssetFileDescriptor afd = null;
    	try
    	{
    		// If position is outside 0–9, resid stays 0, which is no resource id, so opening it
    		// throws and the catch block only logs it.
    		int resid=0;    		
    		//INIT SOUND
    		if(position==0)     resid=R.raw.sound1;
    		else if(position==1)resid=R.raw.sound2;
    		else if(position==2)resid=R.raw.sound3;
    		else if(position==3)resid=R.raw.sound4;
    		else if(position==4)resid=R.raw.sound5;    		
    		else if(position==5)resid=R.raw.sound6;    		
    		else if(position==6)resid=R.raw.sound7;    		
    		else if(position==7)resid=R.raw.sound8;    		
    		else if(position==8)resid=R.raw.sound9;    		
    		else if(position==9)resid=R.raw.sound10;    		

    		// A raw resource lies inside the app package file, so the descriptor refers to that
    		// whole file, and the offset and length below select just this sound's bytes.
    		afd=getResources().openRawResourceFd(resid);

	    	if (afd != null) {
	    	    // The three-argument form is needed because the descriptor covers more than the
	    	    // sound; passing the descriptor alone would read from the start of the package
	    	    // file.
	    	    mp.setDataSource(afd.getFileDescriptor(),
	    	                     afd.getStartOffset(),
	    	                     afd.getLength());
	    	    afd.close();
	    	    // prepare is synchronous and blocks this thread until the player is ready; start
	    	    // is only valid once the player is prepared.
	    	    mp.prepare();
	    	}
	    	
    		mp.setLooping(false);
    		mp.start();
    	}
    	catch (Exception e)
    	{System.out.println("EXCEPTION CAUGHT"); e.printStackTrace();}

    	// A new listener is set on every call and replaces the previous one; when the sound ends
    	// it stops the player, and the next tap's reset brings it back to idle.
    	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
    	{
    		public void onCompletion(MediaPlayer mp) 
    	    {
    			mp.stop();
    	    }
    	});
    }
    
    /**
     * Pausing here stops the sound when the screen goes to the background.
     */
    @Override
	protected void onPause() 
	{
		super.onPause();
		pauseMp();
	}
    
    /**
     * release frees the player's native resources; mp must not be used after this point.
     */
    @Override
	protected void onDestroy()
	{
		super.onDestroy();
		releaseMp();
	}	
    
    //Releases the sound player
    public void releaseMp(){if (mp != null) {mp.release();}}

	//pauses the sound player
    public void pauseMp(){if (mp != null) {mp.pause();}}
    
    /**
     * The three items share one item id, the pressed button's view id, so the selection handler
     * gets the button from getItemId and the chosen action from the item title.
     */
    @Override    
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo)     
    {    	
    	super.onCreateContextMenu(menu, v, menuInfo);    
    	menu.setHeaderTitle("Set as:");   	
    	// Only the title differs between these items, so the handler must tell them apart by their
    	// text.
    	menu.add(Menu.NONE, v.getId(), Menu.NONE, "Ringtone");    
    	menu.add(Menu.NONE, v.getId(), Menu.NONE, "Notification");    
    	menu.add(Menu.NONE, v.getId(), Menu.NONE, "Alarm");    
    }     
    
    /**
     * The title picks the target type and the item id picks the button; each branch sets
     * mCurrentSound and soundName before calling a func method, since those methods read the
     * fields.
     */
    @Override 
    public boolean onContextItemSelected(MenuItem item)  
    {     	
    	if (item.getTitle() == "Ringtone")     
    	{    		    		    		
    		// Example: a long press on the button sound3 followed by "Ringtone" gives
    		// soundArrayList[2] = R.raw.sound3 and the name "Sound3", then funcRingtone saves it
    		// as Sound3.ogg.
    		if(item.getItemId()==R.id.sound1)
    		{
    			mCurrentSound=soundArrayList[0]; soundName = "Sound1"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound2)
    		{
    			mCurrentSound=soundArrayList[1]; soundName = "Sound2"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound3)
    		{
    			mCurrentSound=soundArrayList[2]; soundName = "Sound3"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound4)
    		{
    			mCurrentSound=soundArrayList[3]; soundName = "Sound4"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound5)
    		{
    			mCurrentSound=soundArrayList[4]; soundName = "Sound5"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound6)
    		{
    			mCurrentSound=soundArrayList[5]; soundName = "Sound6"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound7)
    		{
    			mCurrentSound=soundArrayList[6]; soundName = "Sound7"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound8)
    		{
    			mCurrentSound=soundArrayList[7]; soundName = "Sound8"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound9)
    		{
    			mCurrentSound=soundArrayList[8]; soundName = "Sound9"; funcRingtone(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound10)
    		{
    			mCurrentSound=soundArrayList[9]; soundName = "Sound10"; funcRingtone(mCurrentSound);
    		}    		    		    		   		    		    		
    	}     
    	else if (item.getTitle() == "Notification")     
    	{    		    		
    		if(item.getItemId()==R.id.sound1)
    		{
    			mCurrentSound=soundArrayList[0]; soundName = "Sound1"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound2)
    		{
    			mCurrentSound=soundArrayList[1]; soundName = "Sound2"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound3)
    		{
    			mCurrentSound=soundArrayList[2]; soundName = "Sound3"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound4)
    		{
    			mCurrentSound=soundArrayList[3]; soundName = "Sound4"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound5)
    		{
    			mCurrentSound=soundArrayList[4]; soundName = "Sound5"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound6)
    		{
    			mCurrentSound=soundArrayList[5]; soundName = "Sound6"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound7)
    		{
    			mCurrentSound=soundArrayList[6]; soundName = "Sound7"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound8)
    		{
    			mCurrentSound=soundArrayList[7]; soundName = "Sound8"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound9)
    		{
    			mCurrentSound=soundArrayList[8]; soundName = "Sound9"; funcNotification(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound10)
    		{
    			mCurrentSound=soundArrayList[9]; soundName = "Sound10"; funcNotification(mCurrentSound);
    		}    		    		    		   		    		    		
    	}   
    	else if (item.getTitle() == "Alarm")     
    	{    		    		    		
    		if(item.getItemId()==R.id.sound1)
    		{
    			mCurrentSound=soundArrayList[0]; soundName = "Sound1"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound2)
    		{
    			mCurrentSound=soundArrayList[1]; soundName = "Sound2"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound3)
    		{
    			mCurrentSound=soundArrayList[2]; soundName = "Sound3"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound4)
    		{
    			mCurrentSound=soundArrayList[3]; soundName = "Sound4"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound5)
    		{
    			mCurrentSound=soundArrayList[4]; soundName = "Sound5"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound6)
    		{
    			mCurrentSound=soundArrayList[5]; soundName = "Sound6"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound7)
    		{
    			mCurrentSound=soundArrayList[6]; soundName = "Sound7"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound8)
    		{
    			mCurrentSound=soundArrayList[7]; soundName = "Sound8"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound9)
    		{
    			mCurrentSound=soundArrayList[8]; soundName = "Sound9"; funcAlarm(mCurrentSound);
    		}
    		else if(item.getItemId()==R.id.sound10)
    		{
    			mCurrentSound=soundArrayList[9]; soundName = "Sound10"; funcAlarm(mCurrentSound);
    		}    		    		    		   		    		    		
    	}   
    	
    	// The selection is reported as handled in every case, including when no branch matched.
    	return true;    
    }
    
    /**
     * The sound saved is mCurrentSound, which each caller sets to the same value it passes as id;
     * a Toast shows the result using soundName.
     */
    public void funcRingtone(int id)
    {    	    
    	if (saveRing(mCurrentSound)) 
    	{    		
    		Toast.makeText(this, soundName + " Saved as Ringtone", Toast.LENGTH_SHORT).show();    		
    	} 
    	else 
    	{
    		Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();    		
    	}      	    	
    }    
    
    /**
     * Copies the raw sound to the ringtones folder and registers it as a ringtone; returns false
     * if the read or the write fails, and true once the file is written.
     */
    public boolean saveRing(int ressound)
    {    	    	    	
    	InputStream fIn = getBaseContext().getResources().openRawResource(ressound);    		    	
    	byte[]buffer=null;    		    	
    	try    	
    	{    				    		
    		// The buffer is sized from available() and filled by a single read, so the whole sound
    		// is held in memory at once.
    		buffer = new byte[fIn.available()];    				    		
    		fIn.read(buffer);    		    		
    		fIn.close();    	
    	} 
    	catch (IOException e)
    	{     		
    		// A read failure returns before anything is written to storage.
    		return false;    
    	}  

    	// Example: soundName "Sound4" gives <external storage>/media/audio/ringtones/Sound4.ogg;
    	// saving the same sound again replaces that file, since FileOutputStream truncates an
    	// existing file.
    	String path = Environment.getExternalStorageDirectory() + "/media/audio/ringtones/";    		
    	String filename = soundName + ".ogg";    		
    	// mkdirs also creates missing parent folders; its result is not checked, and if the folder
    	// still does not exist, opening the file throws FileNotFoundException and the method
    	// returns false.
    	if (!new File(path).exists())
    	{new File(path).mkdirs();}  
    	
    	// try-with-resources closes the stream on success and on a failed write alike.
    	try (FileOutputStream save = new FileOutputStream(path+filename))
    	{     			
    		save.write(buffer);     			
    		save.flush();     			
    	} 
    	catch (FileNotFoundException e2) 
    	{     			
    		return false;     		
    	} 
    	catch (IOException e1) 
    	{     			
    		return false;    		
    	}
    	 
    	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ path + filename)));    		    		
    	File outFile = new File(path, filename); 
    	
    	// The row records the path, a title such as "Sound4_Ringtone" and the ogg MIME type; of
    	// the four type flags, only IS_RINGTONE is true.
    	ContentValues values = new ContentValues();    			    		
    	values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());    			
    	values.put(MediaStore.MediaColumns.TITLE, soundName+"_Ringtone");    		    		    		    		
    	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");    			    
    	values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");    			
    	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);    			    
    	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);    			    			    		    		    	
    	values.put(MediaStore.Audio.Media.IS_ALARM, false);    			    
    	values.put(MediaStore.Audio.Media.IS_MUSIC, false);    			    			    		    		    		    		    		    
    	// getContentUriForPath picks the MediaStore audio table that matches the file's location,
    	// and insert adds the row there; the URI that insert returns is not kept.
    	Uri create = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());    			    
    	getContentResolver().insert(create, values);    			    
    	    			    
    	return true;
    }
    
    /**
     * Same flow as funcRingtone, but it runs saveNotification and shows the notification message.
     */
    public void funcNotification(int id)
    {    	    
    	if (saveNotification(mCurrentSound)) 
    	    {    		
    		Toast.makeText(this, soundName + " Saved as Notification", Toast.LENGTH_SHORT).show();     		
    	} 
    	else 
    	{    		
    		Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();     		
    	}      	    	
    } 
    
	/**
	 * Same steps as saveRing; only the target folder, the title suffix and the type flag differ.
	 */
	public boolean saveNotification(int ressound)
	    {    	    	    	
	    	InputStream fIn = getBaseContext().getResources().openRawResource(ressound);     		    	
	    	byte[]buffer=null;    		    	
	    	try    	
	    	{    				    		
	    		buffer = new byte[fIn.available()];    				    		
	    		fIn.read(buffer);    		    		
	    		fIn.close();     	
	    	}
	    	catch (IOException e) 
	    	{     		
	    		return false;    
	    	}  

	    	// Example: soundName "Sound7" gives <external
	    	// storage>/media/audio/notifications/Sound7.ogg.
	    	String path = Environment.getExternalStorageDirectory() + "/media/audio/notifications/";    		
	    	String filename = soundName + ".ogg";    		
	    	if (!new File(path).exists())
	    	{new File(path).mkdirs();}  
	    	
	    	try (FileOutputStream save = new FileOutputStream(path+filename))
	    	{     			
	    		save.write(buffer);     			
	    		save.flush();     			
	    	} 
	    	catch (FileNotFoundException e2) 
	    	{     			
	    		return false;     		
	    	} 
	    	catch (IOException e1) 
	    	{     			
	    		return false;    		
	    	}
	    	 
	    	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ path + filename)));    		    		
	    	File outFile = new File(path, filename); 
	    	
	    	ContentValues values = new ContentValues();    			    		
	    	values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());    			
	    	// The title suffix "_Notification" makes it differ from a ringtone copy of the same
	    	// sound, which would be "Sound7_Ringtone".
	    	values.put(MediaStore.MediaColumns.TITLE, soundName+"_Notification");    		    		    		    		
	    	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");    			    
	    	values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");    			
	    	values.put(MediaStore.Audio.Media.IS_RINGTONE, false);    			    
	    	// IS_NOTIFICATION is the only type flag set to true, so the sound is listed as a
	    	// notification sound.
	    	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);    			    			    		    		    	
	    	values.put(MediaStore.Audio.Media.IS_ALARM, false);    			    
	    	values.put(MediaStore.Audio.Media.IS_MUSIC, false);    			    			    		    		    		    		    		    
	    	Uri create = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());    			    
	    	getContentResolver().insert(create, values);    			    
	    	    			    
	    	return true;
	    }
	
    /**
     * Same flow as funcRingtone, but it runs saveAlarm and shows the alarm message.
     */
    public void funcAlarm(int id)
    {    	    
    	if (saveAlarm(mCurrentSound)) 
    	{   		
    		Toast.makeText(this, soundName + " Saved as Alarm", Toast.LENGTH_SHORT).show();     		
    	} 
    	else 
    	{    		
    		Toast.makeText(this, "Failed - Check your SDCard", Toast.LENGTH_SHORT).show();     		
    	}      	    	
    } 
    
	/**
	 * Same steps as saveRing, but the file goes to the alarms folder and the row is flagged as an
	 * alarm.
	 */
	public boolean saveAlarm(int ressound)
    {    	    	    	
    	InputStream fIn = getBaseContext().getResources().openRawResource(ressound);    		    	
    	byte[]buffer=null;    		    	
    	try    	
    	{    				    		
    		buffer = new byte[fIn.available()];    				    		
    		fIn.read(buffer);    		    		
    		fIn.close();   	
    	} 
    	catch (IOException e) 
    	{     		
    		return false;    
    	}  

    	// Example: soundName "Sound10" gives <external storage>/media/audio/alarms/Sound10.ogg.
    	String path = Environment.getExternalStorageDirectory() + "/media/audio/alarms/";    		
    	String filename = soundName + ".ogg";    		
    	if (!new File(path).exists())
    	{new File(path).mkdirs();}  
    	
    	try (FileOutputStream save = new FileOutputStream(path+filename))
    	{     			
    		save.write(buffer);     			
    		save.flush();     			
    	} 
    	catch (FileNotFoundException e2) 
    	{     			
    		return false;     		
    	} 
    	catch (IOException e1) 
    	{     			
    		return false;    		
    	}
    	 
    	sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.parse("file://"+ path + filename)));    		    		
    	File outFile = new File(path, filename); 
    	
    	ContentValues values = new ContentValues();    			    		
    	values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());    			
    	values.put(MediaStore.MediaColumns.TITLE, soundName+"_Alarm");    		    		    		    		
    	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");    			    
    	values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");    			
    	values.put(MediaStore.Audio.Media.IS_RINGTONE, false);    			    
    	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);    			    			    		    		    	
    	// IS_ALARM is the only type flag set to true, so the sound is listed as an alarm sound.
    	values.put(MediaStore.Audio.Media.IS_ALARM, true);    			    
    	values.put(MediaStore.Audio.Media.IS_MUSIC, false);    			    			    		    		    		    		    		    
    	Uri create = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());    			    
    	getContentResolver().insert(create, values);    			    
    	    			    
    	// true is returned once the file is written, whatever the scan or the insert does.
    	return true;
    }
    
}
