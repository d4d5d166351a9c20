/*
 * Exercises the library's HTTP layer against a local MockWebServer. It covers HttpDataTask for GET
 * and POST with fallback to candidate hosts, HttpDownloadTask resuming or discarding a partial
 * file, HttpUploadTask multipart bodies, HttpURL parsing, and error reporting to the bug-report
 * SDK and the day log. setUp starts the server on a free loopback port, builds an activity,
 * enables file logging, calls LibMain.initForUnity and registers a recording bug reporter. Task
 * callbacks are awaited by idling the main looper while polling a flag, with a 10 s limit.
 */
package com.pelvotia.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {

    /**
     * Keeps each reported throwable in a list, so a test can count and read them instead of
     * sending them anywhere.
     */
    static class RecordingBugReport extends BugReportSDK {
        final List<Throwable> reported = new ArrayList<>();

        @Override
        public void reportException(Throwable ex) {
            reported.add(ex);
        }
    }

    /** What an HttpDataTask callback delivered. */
    static class DataResult {
        byte[] data;
        HttpResponse response;
        HttpError error;
    }

    private final MockWebServer server = new MockWebServer();
    private final RecordingBugReport bugReport = new RecordingBugReport();
    private Activity activity;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from whatever port was
        // chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpLog.setEnableFileLog(true);
        LibMain.initForUnity(null, activity);
        // Registering under a key in SDKCenter.bugReport() is what routes the failure reports
        // checked in the last test to this recorder.
        SDKCenter.bugReport().put("Recording", bugReport);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls every 10 ms and idles the main looper each time so posted callbacks can run. It fails
     * once 10 s of wall-clock time pass without done becoming true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("callback did not arrive in 10 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static DataResult runDataTask(HttpRequest request) throws InterruptedException {
        DataResult result = new DataResult();
        // A single-element array lets the lambda set a flag that the enclosing method then reads.
        boolean[] done = {false};
        HttpDataTask task = new HttpDataTask();
        // The callback receives the task, body bytes, response and error, and all three values are
        // stored even when null.
        task.setCallback((t, data, response, error) -> {
            result.data = data;
            result.response = response;
            result.error = error;
            done[0] = true;
        });
        task.start(request);
        await(() -> done[0]);
        return result;
    }

    @Test
    public void dataTaskSendsParamsInQueryForGetAndAsFormBodyForPost() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setBody("posted"));

        HttpRequest get = new HttpRequest(base + "/get?x=1");
        // Params are appended to the existing query next to x=1, and both the string with a space
        // and the int 7 come back as decoded text.
        get.addParam("name", "a b");
        get.addParam("n", 7);
        DataResult got = runDataTask(get);
        RecordedRequest getReq = server.takeRequest();
        assertEquals("GET", getReq.getMethod());
        assertEquals("1", getReq.getRequestUrl().queryParameter("x"));
        assertEquals("a b", getReq.getRequestUrl().queryParameter("name"));
        assertEquals("7", getReq.getRequestUrl().queryParameter("n"));
        assertArrayEquals("hello".getBytes(), got.data);
        assertEquals(200, got.response.getStatusCode());
        assertNull(got.error);

        HttpRequest post = new HttpRequest(base + "/post");
        post.setHttpMethod("POST");
        // For POST the same param goes into a form-encoded body instead, with the space written as
        // a plus sign.
        post.addParam("name", "a b");
        DataResult posted = runDataTask(post);
        RecordedRequest postReq = server.takeRequest();
        assertEquals("POST", postReq.getMethod());
        assertEquals("/post", postReq.getPath());
        assertTrue(postReq.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("name=a+b", postReq.getBody().readUtf8());
        assertArrayEquals("posted".getBytes(), posted.data);
    }

    @Test
    public void dataTaskRetriesOnCandidateHostWhenHostIsUnknown() throws Exception {
        server.enqueue(new MockResponse().setBody("from candidate"));

        // The first host cannot resolve, so the request is retried on the candidate. The address
        // after # in the candidate string is what gets connected to, and the path and query are
        // kept.
        HttpRequest request = HttpRequest.create(
                "http://no-such-host.invalid:" + server.getPort() + "/path?x=1",
                "no-such-host-2.invalid#127.0.0.1:" + server.getPort());
        DataResult result = runDataTask(request);

        assertEquals("/path?x=1", server.takeRequest().getPath());
        assertNull(result.error);
        assertEquals(200, result.response.getStatusCode());
        assertArrayEquals("from candidate".getBytes(), result.data);

        // once every host has failed, the task ends with the lookup error
        DataResult failed = runDataTask(HttpRequest.create("http://no-such-host.invalid/p", "other-host.invalid"));
        // The candidate here has no address after #, so it also has to be resolved by name, and it
        // fails too.
        assertEquals(HttpError.HttpDNSLookupFailed, failed.error.getCode());
    }

    /**
     * Runs one download into target and returns the completion error, which is null on success.
     * Each progress callback is appended as a pair of written bytes and total bytes.
     */
    private static HttpError download(File target, HttpRequest request, List<long[]> progress) throws InterruptedException {
        HttpError[] error = {null};
        boolean[] done = {false};
        HttpDownloadTask task = new HttpDownloadTask();
        task.setSavePath(target.getPath());
        task.setDelegate(new HttpDownloadTask.Delegate() {
            @Override
            public void didComlection(HttpDownloadTask t, HttpResponse response, HttpError e) {
                error[0] = e;
                done[0] = true;
            }

            @Override
            public void didProgress(HttpDownloadTask t, long writingBytes, long totalBytes) {
                progress.add(new long[] {writingBytes, totalBytes});
            }
        });
        task.start(request);
        await(() -> done[0]);
        return error[0];
    }

    @Test
    public void downloadResumesFromIntermediateFile() throws Exception {
        byte[] content = new byte[20_000];
        for (int i = 0; i < content.length; i++) {
            // Multiplying the index by 31 and truncating to a byte gives varied content, so a
            // misplaced chunk would show up in the byte comparison.
            content[i] = (byte) (i * 31);
        }
        int have = 5_000;
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "res.bin");
        File partial = new File(target.getPath() + ".download");
        // The partial file is built as the 5000 bytes already fetched, then the four bytes b, o,
        // y, i, then the total and the stored length as 8-byte big-endian longs: 5000 + 4 + 16 =
        // 5020 bytes.
        ByteBuffer mid = ByteBuffer.allocate(have + 20);
        mid.put(content, 0, have).put(new byte[] {'b', 'o', 'y', 'i'})
                .putLong(content.length).putLong(have);
        Files.write(partial.toPath(), mid.array());
        // The 206 reply carries bytes 5000 to 19999 of 20000, the rest of the file after the
        // stored part.
        server.enqueue(new MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes " + have + "-" + (content.length - 1) + "/" + content.length)
                .setBody(new Buffer().write(content, have, content.length - have)));

        List<long[]> progress = new ArrayList<>();
        HttpError error = download(target, new HttpRequest(base + "/res.bin"), progress);

        // The task requested the range starting at 5000, the stored length taken from the partial
        // file's last long.
        assertEquals("bytes=" + have + "-", server.takeRequest().getHeader("Range"));
        assertNull(error);
        // The finished file holds all 20000 bytes in order, and the .download file has been
        // removed.
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertFalse(partial.exists());
        assertFalse(progress.isEmpty());
        long last = 0;
        // Progress counts the bytes already on disk as well as the new ones, so the series rises
        // steadily, always reports 20000 as the total, and ends at 20000 rather than 15000.
        for (long[] p : progress) {
            assertTrue("progress must grow", p[0] > last);
            assertEquals(content.length, p[1]);
            last = p[0];
        }
        assertEquals(content.length, last);
    }

    @Test
    public void downloadSavesAnEmptyFileFromTheNextHostAndDropsThePartOfAChangedFile() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File empty = new File(cache, "empty.bin");
        // An empty body from the candidate host still results in a zero-length file and no error.
        server.enqueue(new MockResponse().setBody(""));
        HttpRequest request = HttpRequest.create("http://no-such-host.invalid/empty.bin",
                "no-such-host-2.invalid#127.0.0.1:" + server.getPort());
        assertNull(download(empty, request, new ArrayList<>()));
        // Only the path is compared, because the request went to the candidate's address.
        assertEquals("/empty.bin", server.takeRequest().getRequestUrl().encodedPath());
        assertTrue(empty.exists());
        assertEquals(0, empty.length());

        // 5 of 20 bytes are stored, but the server's file now has 30
        File target = new File(cache, "changed.bin");
        File partial = new File(target.getPath() + ".download");
        // These 25 bytes are five zero data bytes, the same four bytes, then a total of 20 and a
        // stored length of 5, both as longs.
        Files.write(partial.toPath(), ByteBuffer.allocate(25).put(new byte[5])
                .put(new byte[] {'b', 'o', 'y', 'i'}).putLong(20).putLong(5).array());
        // Content-Range reports a total of 30, which differs from the stored 20, so the task ends
        // with an error and deletes both the partial file and the target.
        server.enqueue(new MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes 5-29/30").setBody(new Buffer().write(new byte[25])));
        assertNotNull(download(target, new HttpRequest(base + "/changed.bin"), new ArrayList<>()));
        assertFalse(partial.exists());
        assertFalse(target.exists());
    }

    @Test
    public void cancelOfAnUnknownTaskIdIsIgnored() {
        // Passing an id that no task has must return without throwing, and the test passes simply
        // by not failing.
        HttpSession.getInstance().cancelTask(12345);
    }

    @Test
    public void urlHostComesFromTheUrlNotFromAUrlInItsQuery() {
        HttpURL url = new HttpURL();
        // The query holds a second URL, but host and port come from the part before the path:
        // game.example and 8080. The http scheme makes getIsHttps false.
        url.parse("http://game.example:8080/pay?back=https://shop.example/done");
        assertEquals("game.example", url.getHost());
        assertEquals("8080", url.getPort());
        assertFalse(url.getIsHttps());
    }

    @Test
    public void uploadSendsFileAsMultipart() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        byte[] bytes = "file content 123".getBytes();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.txt");
        Files.write(file.toPath(), bytes);

        long[] lastProgress = {0};
        HttpResponse[] response = {null};
        boolean[] done = {false};
        HttpUploadTask task = new HttpUploadTask();
        task.setFilePath(file.getPath());
        task.setDelegate(new HttpUploadTask.Delegate() {
            @Override
            public void didComlection(HttpUploadTask t, HttpResponse r, HttpError e) {
                response[0] = r;
                done[0] = true;
            }

            @Override
            public void didProgress(HttpUploadTask t, long curBytes, long totalBytes) {
                lastProgress[0] = curBytes;
            }
        });
        task.start(new HttpRequest(base + "/upload"));
        await(() -> done[0]);

        RecordedRequest req = server.takeRequest();
        String contentType = req.getHeader("Content-Type");
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        // The boundary is everything after the nine characters of "boundary=" in the header.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        String body = req.getBody().readUtf8();
        // The body has to open with the boundary line and a part named file carrying the file's
        // name. It has to end with the content, a CRLF and the closing boundary followed by two
        // dashes.
        assertTrue(body, body.startsWith("--" + boundary + "\r\n"
                + "Content-Disposition: form-data;name=\"file\";filename=\"up.txt\"\r\n"));
        assertTrue(body, body.endsWith("\r\n\r\nfile content 123\r\n--" + boundary + "--\r\n"));
        assertEquals(200, response[0].getStatusCode());
        // Upload progress ends at the file's full 16 bytes.
        assertEquals(bytes.length, lastProgress[0]);
    }

    @Test
    public void failedRequestIsReportedAndWrittenToDayLog() throws Exception {
        // Robolectric reports external storage as removed unless told otherwise; the log file
        // may also have been opened for an earlier test's activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Closing and then calling init points the log at this test's activity, and the file is
        // named after today's date in the yyyy-MM-dd form with a .txt suffix.
        HttpLog.close();
        HttpLog.init(activity);
        File logFile = new File(activity.getExternalFilesDir(null),
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
        server.enqueue(new MockResponse().setBody("fine"));
        server.enqueue(new MockResponse().setResponseCode(500));

        // A 200 reply reports nothing and leaves the day log empty.
        runDataTask(new HttpRequest(base + "/fine"));
        assertTrue(bugReport.reported.isEmpty());
        assertEquals(0, logFile.length());

        String url = base + "/broken";
        runDataTask(new HttpRequest(url));
        // The 500 reply is reported exactly once, with a message that names both the URL and the
        // status code.
        assertEquals(1, bugReport.reported.size());
        String message = bugReport.reported.get(0).getMessage();
        assertTrue(message, message.contains("Url:" + url) && message.contains("ErrorCode:500"));
        // The whole log file equals that one message, so nothing else was written to it during
        // this test.
        assertEquals(message, new String(Files.readAllBytes(logFile.toPath()), "UTF-8"));
    }
}
