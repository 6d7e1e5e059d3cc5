/*
 * Reads a text file holding JSON into one string, trimming each line and dropping blank lines. The
 * one-argument overload defaults to UTF-8, and the two-argument version checks the path, charset
 * and file before reading line by line. Problems are reported on System.err and returned as null,
 * never thrown.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class JsonFileReaderUtil {

    /**
     * 以UTF-8读取JSON文件，去除每行首尾空白并跳过空行
     * @param jsonFilePath JSON文件路径
     * @return 读取到的JSON字符串；读取失败或内容为空返回null
     */
    public static String readJsonFromTxt(String jsonFilePath) {
        // Delegates with UTF-8, so both overloads share the same checks and null-on-failure
        // contract.
        return readJsonFromTxt(jsonFilePath, StandardCharsets.UTF_8);
    }

    /**
     * 重载方法：自定义文件编码
     * @param jsonFilePath JSON文件路径
     * @param charset 文件编码，为null时使用UTF-8
     * @return 读取到的JSON字符串；读取失败或内容为空返回null
     */
    public static String readJsonFromTxt(String jsonFilePath, Charset charset) {
        // 校验文件路径合法性
        if (jsonFilePath == null || jsonFilePath.trim().isEmpty()) {
            System.err.println("JSON文件路径不能为空！");
            return null;
        }

        // 校验编码合法性
        if (charset == null) {
            System.err.println("编码格式为空，默认使用UTF-8");
            charset = StandardCharsets.UTF_8;
        }

        // Checking exists() and isFile() separately gives different messages for a missing path
        // and a directory.
        File jsonFile = new File(jsonFilePath);
        // 校验文件存在且为文件
        if (!jsonFile.exists()) {
            System.err.println("JSON文件不存在：" + jsonFilePath);
            return null;
        }
        if (!jsonFile.isFile()) {
            System.err.println("指定路径不是文件：" + jsonFilePath);
            return null;
        }

        StringBuilder jsonBuilder = new StringBuilder();
        // try-with-resources closes the reader and stream on every exit, including the IOException
        // path.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(jsonFile), charset))) {

            String line;
            boolean isFirstLine = true; // 标记是否是第一行

            // 读取文件内容，去除每行首尾空格，跳过空行
            while ((line = reader.readLine()) != null) {
                line = line.trim(); // 去除每行首尾的空格、制表符等空白字符
                if (line.isEmpty()) {
                    continue; // 跳过空行
                }

                // 非第一行时，拼接系统换行符
                if (!isFirstLine) {
                    jsonBuilder.append(System.lineSeparator());
                    isFirstLine = false;
                } else {
                    isFirstLine = false;
                }

                // 拼接当前行
                jsonBuilder.append(line);
            }

            // 校验读取结果（非空）
            String jsonStr = jsonBuilder.toString();
            // A file with only blank or whitespace lines also ends here, because every line was
            // skipped.
            if (jsonStr.isEmpty()) {
                System.err.println("JSON文件内容为空：" + jsonFilePath);
                return null;
            }

            System.out.println("JSON文件读取成功，内容长度：" + jsonStr.length());
            return jsonStr;

        } catch (IOException e) {
            System.err.println("读取JSON文件失败：" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs a standalone read of UpdateScript.txt relative to the working directory and prints the
     * result only when it is non-null.
     */
    public static void main(String[] args) {
        String jsonFilePath = "UpdateScript.txt";
        String jsonStr = readJsonFromTxt(jsonFilePath);
        if (jsonStr != null) {
            System.out.println("读取到的JSON字符串：\n" + jsonStr);
        }
    }
}
