/*
 * Reads, writes and copies text files under a base directory, which is the external storage
 * directory unless the constructor gets another. Two write paths keep separate state: FileOpen,
 * FileSave and FileClose write bytes through a FileOutputStream, while FileOpenW, FileSaveW and
 * FileCloseW append text through a BufferedWriter. Each save needs its matching open first.
 * FileRead returns a whole file, and copy works on full paths.
 */
package com.teltario.ctc.tool;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileService {
	static final String LogTag = "Percept FileService";
	private static final boolean DBG = true;
	File sdCard = null;
	/**
	 * Target of FileSave; each FileOpen call replaces it.
	 */
	FileOutputStream fos = null;
	BufferedWriter bw = null;
	public FileService(File storage){
		// 默认使用外部存储目录，传入storage时使用传入的目录
		sdCard = Environment.getExternalStorageDirectory();
		if(storage!=null)
			sdCard = storage;
	}
	public void FileOpen(String filename) throws IOException{
		File saveFile = new File(sdCard, filename);
		// Opening truncates an existing file.
		fos = new FileOutputStream(saveFile);
	}
	public void FileOpen(String dir, String filename) throws IOException{
		// dir is joined to the base path as plain text, so it needs a leading separator: with base
		// "/sdcard", "/logs" gives "/sdcard/logs", but "logs" gives "/sdcardlogs". The directory
		// is not created.
		String path = sdCard.getPath() + dir;
		File filePath = new File(path);
		File saveFile = new File(filePath, filename);
		fos = new FileOutputStream(saveFile);
	}
	
	public void FileOpenW(String dir, String filename) throws IOException{
		Log.i(LogTag, "***--> FileOpenW");
		String path = sdCard.getPath() + dir;
		File filePath = new File(path);
		File saveFile = new File(filePath, filename);
		// The true flag appends to an existing file instead of truncating it.
		bw = new BufferedWriter(new FileWriter(saveFile, true));
	}
	
	public void FileSaveW(String content) throws IOException{
		bw.write(content);
		// Flushing after each write puts the text in the file before FileCloseW runs.
		bw.flush();
		
	}
	
	public void FileCloseW() throws IOException{
		if(bw!=null){
			bw.close();
		}
	}
	
	public void FileSave(String content) throws IOException{
		// getBytes uses the platform default charset, while FileRead decodes as UTF-8.
		fos.write(content.getBytes());
		fos.flush();
		
	}
	
	public void FileClose() throws IOException{
		if(fos!=null){
			fos.close();
		}
	}
	

	public String FileRead(String dir, String filename) throws IOException {
		File saveFile = null;
		FileInputStream fin = null;
		BufferedInputStream bis = null;
		BufferedReader reader = null ;
		// A null, empty or blank dir reads from the base directory itself.
		if(dir==null || dir.trim().equals("") ){
			saveFile = new File(sdCard, filename);
		}else{
			String path = sdCard.getPath() + dir;
			File filePath = new File(path);
			saveFile = new File(filePath, filename);
		}
		fin = new FileInputStream(saveFile);
		bis = new BufferedInputStream(fin);
		bis.mark(4);
		String str = "";
		String content = "";
		reader = new BufferedReader(new InputStreamReader(bis,"utf-8"));
		str = reader.readLine();
		while(str!=null){
			// Every line, the last included, gets a "\n". So "a\r\nb" reads back as "a\nb\n", and
			// an empty file gives "".
			content += str+"\n";
			str = reader.readLine();
			}//这里考虑多行的情况
		fin.close();
		return content;
	}
	
	public void copy(String srcFile, String dstFile) throws IOException {
        // Paths are used as given, not relative to the base directory.
        File src = new File(srcFile);
        File dst = new File(dstFile);
        // An existing destination file is overwritten. The copy runs in chunks of up to 1024
        // bytes. Both streams are closed however the copy ends.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
