/*
 * Writes generated Java sources to disk, one file per map entry, under a subfolder of the
 * configured output path that depends on the template kind.
 */
package com.privino.jorm.core;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;

import com.privino.jorm.util.CacheUtil;
import com.privino.jorm.util.TemplateUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * 文件创建
 */
public final class FileBuild {
	private static final CacheUtil cacheUtil = CacheUtil.getInstance();
	private FileBuild(){}
	
	public static void fileBuild(TemplateUtil.TemplateEnum e, HashMap<String, String> map) {
		String filePath = cacheUtil.getFilePath() + "/";
		HashMap<TemplateUtil.TemplateEnum, String> m = new HashMap<>();
		m.put(TemplateUtil.TemplateEnum.ENTITY, "entity/");
		m.put(TemplateUtil.TemplateEnum.DAO, "dao/");
		m.put(TemplateUtil.TemplateEnum.SERVICE, "service/");
		m.put(TemplateUtil.TemplateEnum.SERVER_IMPL, "service/impl/");
		m.put(TemplateUtil.TemplateEnum.CONTROLLER, "controller/");
		// For example, base path /work/demo with DAO and key UserDao gives
		// /work/demo/dao/UserDao.java. SERVICE and SERVER_IMPL both go under service/, the latter
		// in impl/.
		filePath += m.get(e);
		for (String fileName : map.keySet()) {
			// Each map key becomes the file name and its value the UTF-8 content; the true flag
			// makes hutool close the stream after writing.
			IoUtil.write(FileUtil.getOutputStream(filePath + fileName + ".java"), true,
					map.get(fileName).getBytes(StandardCharsets.UTF_8));
		}
	}
}
