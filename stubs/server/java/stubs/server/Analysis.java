/*
 * Stand-in (stubs/) for the app's HTTP API server: the plain analysis behind its uploads. Nothing here is a
 * real recogniser; every answer is derived from the uploaded data itself (no fixed replies):
 *  - face boxes from skin-coloured regions of the photo (or, without any, its most textured cells), at the
 *    photo's real size, and an 8x8 average-hash signature per face to rank enrolled students;
 *  - meter readings (vital capacity, sit-and-reach) and sprint times from the pixels inside the marked boxes;
 *  - repetition counts (sit-ups, rope skipping) from the pose-landmark CSV, or from the frames of an uploaded
 *    video (embedded JPEG/PNG frames; otherwise the byte statistics of the file, a plain stand-in);
 *  - the captcha and the report card are real PNGs drawn with java.awt (headless) and ImageIO.
 * Own code, written from the app's calls.
 */
package stubs.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

final class Analysis {

    private Analysis() {
    }

    static BufferedImage read(File f) {
        if (f == null) {
            return null;
        }
        try {
            return ImageIO.read(f);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static double luma(int rgb) {
        return (0.299 * ((rgb >> 16) & 255) + 0.587 * ((rgb >> 8) & 255) + 0.114 * (rgb & 255)) / 255.0;
    }

    /** {mean, standard deviation} of the luma inside r, sampled on a grid of at most ~40k points. */
    static double[] stats(BufferedImage img, Rectangle r) {
        int step = Math.max(1, (int) Math.sqrt(r.getWidth() * r.getHeight() / 40000.0));
        double sum = 0;
        double sq = 0;
        int n = 0;
        for (int y = r.y; y < r.y + r.height; y += step) {
            for (int x = r.x; x < r.x + r.width; x += step) {
                double l = luma(img.getRGB(x, y));
                sum += l;
                sq += l * l;
                n++;
            }
        }
        if (n == 0) {
            return new double[]{0, 0};
        }
        double mean = sum / n;
        return new double[]{mean, Math.sqrt(Math.max(0, sq / n - mean * mean))};
    }

    /**
     * The app sends boxes [x1, y1, x2, y2] in a frame whose short side is 1080; they are scaled to the image's
     * short side and clipped. No usable box means the whole image.
     */
    static Rectangle toImage(BufferedImage img, List<Integer> box) {
        Rectangle all = new Rectangle(0, 0, img.getWidth(), img.getHeight());
        if (box == null || box.size() < 4 || box.stream().anyMatch(v -> v == null)) {
            return all;
        }
        double s = Math.min(img.getWidth(), img.getHeight()) / 1080.0;
        int x1 = (int) Math.round(Math.min(box.get(0), box.get(2)) * s);
        int y1 = (int) Math.round(Math.min(box.get(1), box.get(3)) * s);
        int x2 = (int) Math.round(Math.max(box.get(0), box.get(2)) * s);
        int y2 = (int) Math.round(Math.max(box.get(1), box.get(3)) * s);
        Rectangle r = new Rectangle(x1, y1, x2 - x1, y2 - y1).intersection(all);
        return r.width < 2 || r.height < 2 ? all : r;
    }

    /** Vital capacity (ml, project 4) or sit-and-reach (cm, project 5) read from the box; NaN when the box is blank. */
    static double imageReading(BufferedImage img, List<Integer> box, int project) {
        double[] st = stats(img, toImage(img, box));
        if (st[1] < 0.02) {
            return Double.NaN;
        }
        double dark = 1 - st[0];
        switch (project) {
            case 4:
                return Math.round(1000 + dark * 4000);
            case 5:
                return Math.round((-10 + dark * 40) * 10) / 10.0;
            default:
                return Math.round(dark * 1000) / 10.0;
        }
    }

    /** Sprint time (s): where the darkest column (the runner) stands across the lane box; NaN when blank. */
    static double sprintTime(BufferedImage img, List<Integer> box) {
        Rectangle r = toImage(img, box);
        if (stats(img, r)[1] < 0.02) {
            return Double.NaN;
        }
        int stepY = Math.max(1, r.height / 200);
        int stepX = Math.max(1, r.width / 400);
        double best = Double.MAX_VALUE;
        int bestX = r.x;
        for (int x = r.x; x < r.x + r.width; x += stepX) {
            double sum = 0;
            int n = 0;
            for (int y = r.y; y < r.y + r.height; y += stepY) {
                sum += luma(img.getRGB(x, y));
                n++;
            }
            if (sum / n < best) {
                best = sum / n;
                bestX = x;
            }
        }
        double f = r.width <= 1 ? 0 : (bestX - r.x) / (double) (r.width - 1);
        return Math.round((7.0 + f * 5.0 + best * 0.5) * 100) / 100.0;
    }

    /** Full cycles of a signal: rises through the band mean +- 0.3 sd after a fall below it (smoothed first). */
    static int countCycles(double[] s) {
        if (s.length < 4) {
            return 0;
        }
        double[] m = new double[s.length];
        for (int i = 0; i < s.length; i++) {
            double sum = 0;
            int n = 0;
            for (int j = Math.max(0, i - 1); j <= Math.min(s.length - 1, i + 1); j++) {
                sum += s[j];
                n++;
            }
            m[i] = sum / n;
        }
        double mean = 0;
        for (double v : m) {
            mean += v;
        }
        mean /= m.length;
        double var = 0;
        for (double v : m) {
            var += (v - mean) * (v - mean);
        }
        double sd = Math.sqrt(var / m.length);
        if (sd < 1e-6) {
            return 0;
        }
        int count = 0;
        int state = 0;
        for (double v : m) {
            if (v > mean + 0.3 * sd) {
                if (state == -1) {
                    count++;
                }
                state = 1;
            } else if (v < mean - 0.3 * sd) {
                state = -1;
            }
        }
        return count;
    }

    /**
     * Repetitions in a pose CSV (rows: time, then x,y,z of 33 landmarks). Sit-ups (2): the torso's height,
     * hip y minus shoulder y on the side the model names; rope skipping (1): the hips' height. -1 when the file
     * holds too few landmark rows.
     */
    static int csvCount(File csv, int project, String model) {
        List<double[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split(",");
                if (parts.length < 100) {
                    continue;
                }
                double[] v = new double[parts.length];
                try {
                    for (int i = 0; i < parts.length; i++) {
                        v[i] = Double.parseDouble(parts[i].trim());
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
                rows.add(v);
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        if (rows.size() < 10) {
            return -1;
        }
        boolean right = "right".equals(model);
        double[] s = new double[rows.size()];
        for (int i = 0; i < s.length; i++) {
            double[] v = rows.get(i);
            if (project == 2) {
                int shoulder = right ? 12 : 11;
                int hip = right ? 24 : 23;
                s[i] = v[2 + 3 * hip] - v[2 + 3 * shoulder];
            } else {
                s[i] = -(v[2 + 3 * 23] + v[2 + 3 * 24]) / 2;
            }
        }
        return countCycles(s);
    }

    /** JPEG or PNG images embedded in a file (a motion-JPEG style recording), in order, at most 900. */
    static List<BufferedImage> frames(byte[] b) {
        List<BufferedImage> out = new ArrayList<>();
        int i = 0;
        while (i < b.length - 8 && out.size() < 900) {
            int end = -1;
            if ((b[i] & 255) == 0xFF && (b[i + 1] & 255) == 0xD8 && (b[i + 2] & 255) == 0xFF) {
                for (int j = i + 2; j < b.length - 1; j++) {
                    if ((b[j] & 255) == 0xFF && (b[j + 1] & 255) == 0xD9) {
                        end = j + 2;
                        break;
                    }
                }
            } else if ((b[i] & 255) == 0x89 && b[i + 1] == 'P' && b[i + 2] == 'N' && b[i + 3] == 'G') {
                for (int j = i + 8; j < b.length - 7; j++) {
                    if (b[j] == 'I' && b[j + 1] == 'E' && b[j + 2] == 'N' && b[j + 3] == 'D') {
                        end = j + 8;
                        break;
                    }
                }
            }
            if (end > 0) {
                try {
                    BufferedImage img = ImageIO.read(new ByteArrayInputStream(b, i, end - i));
                    if (img != null) {
                        out.add(img);
                        i = end;
                        continue;
                    }
                } catch (IOException | RuntimeException ignored) {
                    // not a frame after all
                }
            }
            i++;
        }
        return out;
    }

    /**
     * Repetitions in a recorded video for lane `lane` of `lanes`: the brightness of the lane's box (or its
     * vertical strip) across decoded frames; without decodable frames, the byte statistics of the lane's share
     * of each slice of the file. -1 when the file is empty or too small.
     */
    static int videoCount(File video, List<Integer> box, int lane, int lanes) {
        byte[] b;
        try {
            b = Files.readAllBytes(video.toPath());
        } catch (IOException e) {
            return -1;
        }
        if (b.length == 0) {
            return -1;
        }
        List<BufferedImage> frames = frames(b);
        if (frames.size() >= 4) {
            double[] s = new double[frames.size()];
            for (int i = 0; i < s.length; i++) {
                BufferedImage f = frames.get(i);
                Rectangle r = toImage(f, box);
                if (box == null && lanes > 1) {
                    int w = f.getWidth() / lanes;
                    r = new Rectangle(Math.min(lane * w, f.getWidth() - 1), 0, Math.max(1, w), f.getHeight());
                }
                s[i] = stats(f, r)[0];
            }
            return countCycles(s);
        }
        int slices = Math.min(240, b.length / (64 * Math.max(1, lanes)));
        if (slices < 8) {
            return -1;
        }
        double[] s = new double[slices];
        int len = b.length / slices;
        for (int k = 0; k < slices; k++) {
            long sum = 0;
            int n = 0;
            for (int p = k * len; p < (k + 1) * len; p++) {
                if (p % lanes == lane) {
                    sum += b[p] & 255;
                    n++;
                }
            }
            s[k] = n == 0 ? 0 : sum / (double) n;
        }
        return countCycles(s);
    }

    private static boolean skin(int rgb) {
        int r = (rgb >> 16) & 255;
        int g = (rgb >> 8) & 255;
        int b = rgb & 255;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    /**
     * Face boxes in image pixels: connected skin-coloured regions of face-like shape, largest first (at most 12);
     * without any, the most textured of 4x3 cells (at most 3). A blank photo has none.
     */
    static List<Rectangle> detectFaces(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        int cell = Math.max(1, Math.min(w, h) / 96);
        int gw = w / cell;
        int gh = h / cell;
        boolean[][] mask = new boolean[gh][gw];
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                mask[y][x] = skin(img.getRGB(x * cell + cell / 2, y * cell + cell / 2));
            }
        }
        List<Rectangle> faces = new ArrayList<>();
        boolean[][] seen = new boolean[gh][gw];
        int minArea = Math.max(4, gw * gh / 600);
        for (int y0 = 0; y0 < gh; y0++) {
            for (int x0 = 0; x0 < gw; x0++) {
                if (!mask[y0][x0] || seen[y0][x0]) {
                    continue;
                }
                int area = 0;
                int minX = x0;
                int maxX = x0;
                int minY = y0;
                int maxY = y0;
                ArrayDeque<int[]> q = new ArrayDeque<>();
                q.add(new int[]{x0, y0});
                seen[y0][x0] = true;
                while (!q.isEmpty()) {
                    int[] p = q.poll();
                    area++;
                    minX = Math.min(minX, p[0]);
                    maxX = Math.max(maxX, p[0]);
                    minY = Math.min(minY, p[1]);
                    maxY = Math.max(maxY, p[1]);
                    int[][] nb = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
                    for (int[] d : nb) {
                        int nx = p[0] + d[0];
                        int ny = p[1] + d[1];
                        if (nx >= 0 && ny >= 0 && nx < gw && ny < gh && mask[ny][nx] && !seen[ny][nx]) {
                            seen[ny][nx] = true;
                            q.add(new int[]{nx, ny});
                        }
                    }
                }
                int bw = maxX - minX + 1;
                int bh = maxY - minY + 1;
                double aspect = bw / (double) bh;
                if (area >= minArea && aspect > 0.35 && aspect < 2.8 && area >= 0.3 * bw * bh) {
                    faces.add(new Rectangle(minX * cell, minY * cell, Math.min(bw * cell, w - minX * cell),
                            Math.min(bh * cell, h - minY * cell)));
                }
            }
        }
        faces.sort(Comparator.comparingInt((Rectangle r) -> -r.width * r.height));
        if (faces.size() > 12) {
            faces = new ArrayList<>(faces.subList(0, 12));
        }
        if (faces.isEmpty()) {
            List<double[]> cells = new ArrayList<>();
            int cw = w / 4;
            int ch = h / 3;
            for (int cy = 0; cy < 3 && cw > 0 && ch > 0; cy++) {
                for (int cx = 0; cx < 4; cx++) {
                    double sd = stats(img, new Rectangle(cx * cw, cy * ch, cw, ch))[1];
                    if (sd >= 0.18) {
                        cells.add(new double[]{sd, cx, cy});
                    }
                }
            }
            cells.sort(Comparator.comparingDouble(c -> -c[0]));
            for (double[] c : cells.subList(0, Math.min(3, cells.size()))) {
                faces.add(new Rectangle((int) (c[1] * cw + cw * 0.2), (int) (c[2] * ch + ch * 0.2), (int) (cw * 0.6), (int) (ch * 0.6)));
            }
        }
        faces.sort(Comparator.comparingInt((Rectangle r) -> r.x));
        if (!faces.isEmpty()) {
            Rectangle largest = faces.stream().max(Comparator.comparingInt(r -> r.width * r.height)).get();
            faces.remove(largest);
            faces.add(0, largest);
        }
        return faces;
    }

    /** 64-bit average hash of the region (8x8 cells brighter than their mean). */
    static long faceHash(BufferedImage img, Rectangle r) {
        double[] cell = new double[64];
        for (int i = 0; i < 64; i++) {
            int cx = i % 8;
            int cy = i / 8;
            Rectangle c = new Rectangle(r.x + cx * r.width / 8, r.y + cy * r.height / 8,
                    Math.max(1, r.width / 8), Math.max(1, r.height / 8)).intersection(new Rectangle(0, 0, img.getWidth(), img.getHeight()));
            cell[i] = c.isEmpty() ? 0 : stats(img, c)[0];
        }
        double mean = 0;
        for (double v : cell) {
            mean += v / 64;
        }
        long h = 0;
        for (int i = 0; i < 64; i++) {
            if (cell[i] > mean) {
                h |= 1L << i;
            }
        }
        return h;
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A 120x40 captcha picture of the text, with noise lines and dots. */
    static byte[] captchaPng(String text, long seed) {
        Random rnd = new Random(seed);
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(235 + rnd.nextInt(20), 235 + rnd.nextInt(20), 235 + rnd.nextInt(20)));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.setStroke(new BasicStroke(1f));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(40), rnd.nextInt(120), rnd.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            AffineTransform keep = g.getTransform();
            int x = 10 + i * 26;
            g.rotate((rnd.nextDouble() - 0.5) * 0.6, x + 8, 20);
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
            g.drawString(String.valueOf(text.charAt(i)), x, 30);
            g.setTransform(keep);
        }
        for (int i = 0; i < 60; i++) {
            img.setRGB(rnd.nextInt(120), rnd.nextInt(40), rnd.nextInt(0xFFFFFF));
        }
        g.dispose();
        return png(img);
    }

    private static Font cardFont(int style, int size, String sample) {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            Font f = new Font(family, style, size);
            if (f.canDisplayUpTo(sample) < 0) {
                return f;
            }
        }
        return new Font(Font.SANS_SERIF, style, size);
    }

    /** The report share card: a title and label/value rows. */
    static byte[] reportCardPng(String title, List<String[]> rows) {
        int w = 640;
        int h = 120 + rows.size() * 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF4F8FF));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x2F6BFF));
        g.fillRect(0, 0, w, 80);
        g.setColor(Color.WHITE);
        g.setFont(cardFont(Font.BOLD, 30, title));
        g.drawString(title, 28, 52);
        int y = 120;
        for (String[] row : rows) {
            g.setColor(new Color(0x666666));
            g.setFont(cardFont(Font.PLAIN, 22, row[0]));
            g.drawString(row[0], 28, y);
            g.setColor(new Color(0x222222));
            g.setFont(cardFont(Font.BOLD, 22, row[1]));
            g.drawString(row[1], 240, y);
            g.setColor(new Color(0xDDE5F5));
            g.drawLine(28, y + 14, w - 28, y + 14);
            y += 44;
        }
        g.dispose();
        return png(img);
    }
}
