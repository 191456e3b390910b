/*
 * Writes the placeholder data file assets/fish/f.png: a 20-byte header, then 62 blocks at exactly the sizes in
 * FishLiveWallpaper.pageSizes, each block's content followed by zero padding (3,910,093 bytes). Meshes are
 * serialized float[] of plain shapes, textures 8x8 solid-colour PNGs (one colour per kind), shaders gzip'd
 * minimal GLSL, models 33-36 the format of the model loader stand-in (graphics/a/b/a/a_2.java).
 * Run from the project root: java tools/MakeFishData.java src/main/assets/fish/f.png
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import javax.imageio.ImageIO;

/**
 * Every member is static, and main is the only entry point.
 */
public class MakeFishData {
   /**
    * Block n occupies exactly SIZES[n] bytes, so each block starts at 20 plus the sum of the
    * earlier sizes. For example, block 2 starts at 20 + 1755 + 4697 = 6472. The order and length
    * of this array fix every offset in the file.
    */
   static final int[] SIZES = { 1755, 4697, 101661, 103690, 123413, 96245, 130825, 109498, 140625, 118822, 141304,
         29403, 2907, 191486, 23067, 603, 58615, 26811, 891, 197052, 17595, 3699, 61576, 11643, 747, 140300, 119957,
         104974, 136664, 102890, 126799, 131867, 148539, 27329, 22685, 33867, 37553, 14829, 118926, 113687, 146802,
         66349, 64031, 217, 150, 241, 195, 257, 414, 202, 394, 264, 397, 193, 278, 15003, 1755, 411, 157113,
         148221, 99701, 127989 };
   /**
    * P opens each fragment source and V each vertex source. In SHADERS, even entries are fragment
    * shaders and odd entries are vertex shaders, so block 43 + 2k is a fragment shader and 44 + 2k
    * its vertex partner.
    */
   static final String P = "precision mediump float;", V = "attribute vec4 a_position;attribute vec2 a_texCoord0;";
   static final String[] SHADERS = { // blocks 43..54
         P + "uniform sampler2D u_texture0;varying vec2 v;void main(){gl_FragColor=texture2D(u_texture0,v);}",
         V + "uniform mat4 u_mvpMatrix;varying vec2 v;void main(){v=a_texCoord0;gl_Position=u_mvpMatrix*a_position;}",
         P + "uniform sampler2D u_texture0,u_texture1;uniform float u_time;varying vec2 v;\nvoid main(){gl_FragColor=texture2D(u_texture0,v)+0.3*texture2D(u_texture1,v*0.5+u_time);}",
         V + "uniform mat4 u_mvpMatrix;uniform float u_texSize;varying vec2 v;\nvoid main(){v=a_texCoord0*u_texSize;gl_Position=u_mvpMatrix*a_position;}",
         P + "uniform sampler2D diffuseTexture,causticTexture;uniform float u_timer;varying vec2 v;\nvoid main(){gl_FragColor=texture2D(diffuseTexture,v)+0.3*texture2D(causticTexture,v+u_timer*0.01);}",
         V + "attribute vec3 a_normal;uniform mat4 u_projectionViewMatrix,u_modelMatrix;uniform vec3 ambient,dirLightDir,dirLightCol;\n"
               + "varying vec2 v;varying vec3 c;void main(){v=a_texCoord0;c=ambient+dirLightCol*max(0.0,-dot(a_normal,dirLightDir));\n"
               + "gl_Position=u_projectionViewMatrix*u_modelMatrix*a_position;}",
         P + "uniform sampler2D u_texture0;uniform float u_alpha;varying vec2 v;\nvoid main(){gl_FragColor=texture2D(u_texture0,v);}",
         V + "uniform mat4 u_mvpMatrix;uniform float u_alpha;varying vec2 v;\nvoid main(){v=a_texCoord0;vec4 p=a_position;p.x+=0.5*sin(u_alpha+p.y)*a_texCoord0.y;\n"
               + "gl_Position=u_mvpMatrix*p;}",
         P + "uniform sampler2D u_texture0;uniform float u_power;varying vec2 v;varying float w;\nvoid main(){gl_FragColor=texture2D(u_texture0,v)*u_power*w;}",
         V + "attribute float a_weight;uniform mat4 u_mvpMatrix;uniform float u_time;uniform vec3 u_camPos;\nvarying vec2 v;varying float w;"
               + "void main(){v=a_texCoord0+vec2(u_time*0.05,0.0);w=a_weight;gl_Position=u_mvpMatrix*a_position;}",
         P + "void main(){gl_FragColor=vec4(0.8,0.9,1.0,0.5);}",
         "attribute vec4 a_position;uniform mat4 u_mvpMatrix;uniform float u_time,u_psize;\nvoid main(){vec4 p=a_position;p.y+=0.3*sin(u_time+p.x);"
               + "gl_PointSize=u_psize;gl_Position=u_mvpMatrix*p;}" };

   public static void main(String[] args) throws Exception {
      ByteArrayOutputStream file = new ByteArrayOutputStream();
      // The 16 ASCII characters are copied into a 20-byte array, and Arrays.copyOf zero-fills the
      // last 4 bytes of the header.
      file.write(java.util.Arrays.copyOf("fish data blocks".getBytes(StandardCharsets.US_ASCII), 20));
      for (int n = 0; n < SIZES.length; n++) {
         byte[] content = block(n);
         // Oversized content aborts the whole run instead of being cut to fit its slot.
         if (content.length > SIZES[n]) throw new IllegalStateException("block " + n + " too big: " + content.length);
         // Arrays.copyOf pads the content with zero bytes up to SIZES[n], which keeps the next
         // block's offset fixed.
         file.write(java.util.Arrays.copyOf(content, SIZES[n]));
      }
      // The file is assembled in memory first, so nothing is written if any block fails. args[0]
      // must be given, or indexing it throws.
      try (OutputStream out = new FileOutputStream(args[0])) { file.writeTo(out); }
      System.out.println(args[0] + ": " + file.size() + " bytes");
   }

   static byte[] block(int n) throws IOException {
      // Any index not matched by a case, and outside the shader range 43..54, falls to the plant
      // PNG in the default branch.
      switch (n) {
      case 0: return floats(lightRays());
      // (n - 11) / 3 selects one of five rock positions: 11 → 0, 14 → 1, 17 → 2, 20 → 3, 23 → 4.
      // Stride 8 keeps position, normal and uv.
      case 11: case 14: case 17: case 20: case 23: return floats(pyramid(n, 8, true));
      // n - 1 reuses the rock of the preceding block, e.g. 12 → 11 → position 0. Stride 6 keeps
      // only position and normal.
      case 12: case 15: case 18: case 24: return floats(pyramid(n - 1, 6, false)); // inward faces: facing Front blocks from outside
      case 21: return floats(pyramid(n - 1, 6, true)); // outward faces: facing Back
      // These are three upright quads 8 wide, at depths -28, -27 and -28, with tops at y 20, 22
      // and 18.
      case 55: return floats(concat(quad(8, -20, 0, -28, -12, 20), quad(8, -4, 0, -27, 4, 22), quad(8, 12, 0, -28, 20, 18)));
      // Block 56 is the floor at y 0 facing up, and block 57 the ceiling at y 38 facing down. 38
      // is also the height used for the weight in tri and the top of lightRays.
      case 56: return floats(flat(0, 1));
      case 57: return floats(flat(38, -1));
      // The scale steps by 0.15, so models 33..36 get 1, 1.15, 1.3 and 1.45.
      case 33: case 34: case 35: case 36: return model(1 + 0.15f * (n - 33));
      case 1: return png(new Color(255, 250, 200), false); // light
      case 37: return png(new Color(200, 240, 255), false); // caustics
      case 38: case 39: case 40: case 41: case 42: return png(new Color(40, 90, 200), false); // water
      case 6: case 7: case 8: case 9: case 10: return png(new Color(210, 190, 140), false); // bottom
      case 13: case 16: case 19: case 22: case 25: return png(new Color(120, 120, 120), false); // elements
      case 26: return png(new Color(255, 140, 0), false); // fish skins, one colour each
      case 27: return png(new Color(255, 230, 0), false);
      case 28: return png(new Color(220, 30, 30), false);
      case 29: return png(new Color(150, 60, 200), false);
      case 30: return png(new Color(255, 120, 200), false);
      case 31: return png(new Color(0, 200, 200), false);
      case 32: return png(new Color(250, 250, 250), false);
      default:
         if (n >= 43 && n <= 54) return gzip(SHADERS[n - 43]);
         // Alpha 200 is only kept because png is asked for an ARGB image.
         return png(new Color(40, 160, 60, 200), true); // plants: 2-5, 58-61
      }
   }

   static byte[] png(Color c, boolean alpha) throws IOException {
      // TYPE_INT_RGB drops the alpha of getRGB, so only the true flag keeps transparency.
      BufferedImage img = new BufferedImage(8, 8, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
      for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, c.getRGB());
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(img, "png", out);
      return out.toByteArray();
   }

   static byte[] gzip(String text) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // Closing the GZIP stream in try-with-resources writes its trailer before toByteArray reads
      // the bytes. A newline is appended to every source.
      try (GZIPOutputStream z = new GZIPOutputStream(out)) { z.write((text + "\n").getBytes(StandardCharsets.US_ASCII)); }
      return out.toByteArray();
   }

   static byte[] floats(float[] v) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // This is Java serialization of the float[] itself, stream header included, so the reader
      // must use ObjectInputStream. Closing the stream flushes it before the bytes are read.
      try (ObjectOutputStream o = new ObjectOutputStream(out)) { o.writeObject(v); }
      return out.toByteArray();
   }

   static float[] concat(float[]... parts) {
      int n = 0, k = 0;
      for (float[] p : parts) n += p.length;
      float[] all = new float[n];
      // k is the running write offset, so the parts appear in argument order.
      for (float[] p : parts) { System.arraycopy(p, 0, all, k, p.length); k += p.length; }
      return all;
   }

   /* triangle a b c with its face normal (a->b x a->c), uv per corner, weight (stride 9) = 1 - height/38 */
   static float[] tri(int stride, float[] a, float[] b, float[] c, float[] uv) {
      // The normal is e1 × e2, so its direction follows the winding a → b → c. Reversing two
      // corners flips it.
      float[] e1 = { b[0] - a[0], b[1] - a[1], b[2] - a[2] }, e2 = { c[0] - a[0], c[1] - a[1], c[2] - a[2] };
      float nx = e1[1] * e2[2] - e1[2] * e2[1], ny = e1[2] * e2[0] - e1[0] * e2[2], nz = e1[0] * e2[1] - e1[1] * e2[0];
      float l = (float)Math.sqrt(nx * nx + ny * ny + nz * nz);
      float[] out = new float[3 * stride], p[] = { a, b, c };
      for (int k = 0; k < 3; k++) {
         // The full record is position 3, normal 3, uv 2, weight 1, and stride truncates it: 6
         // keeps position and normal, 8 adds uv, 9 adds weight. Weight example: y 5 gives 1 - 5/38
         // ≈ 0.87, and y 38 gives 0.
         float[] v = { p[k][0], p[k][1], p[k][2], nx / l, ny / l, nz / l, uv[2 * k], uv[2 * k + 1], 1 - p[k][1] / 38 };
         System.arraycopy(v, 0, out, k * stride, stride);
      }
      return out;
   }

   /* two triangles p0 p1 p2, p0 p2 p3 */
   static float[] quad(int stride, float[] p0, float[] p1, float[] p2, float[] p3) {
      // Both triangles share the diagonal p0–p2 and give each corner the same uv: p0 (0,0), p1
      // (1,0), p2 (1,1), p3 (0,1).
      return concat(tri(stride, p0, p1, p2, new float[] { 0, 0, 1, 0, 1, 1 }), tri(stride, p0, p2, p3, new float[] { 0, 0, 1, 1, 0, 1 }));
   }

   /* upright quad facing +z from (x0, y0) to (x1, y1) at depth z */
   static float[] quad(int stride, float x0, float y0, float z, float x1, float y1) {
      // With x0 < x1 and y0 < y1, the corners run counter-clockwise seen from +z. The
      // cross-product z component is (x1 - x0)(y1 - y0) > 0, so the normal points along +z.
      return quad(stride, new float[] { x0, y0, z }, new float[] { x1, y0, z }, new float[] { x1, y1, z }, new float[] { x0, y1, z });
   }

   /* horizontal tank-wide quad at height y, facing up (1) or down (-1) */
   static float[] flat(float y, int up) {
      // The tank floor spans x -30..30 and z -35..20. In the order a b c the normal's y component
      // is 60 · 55 = 3300 > 0, pointing up; the reversed order d c b a points it down.
      float[] a = { -30, y, 20 }, b = { 30, y, 20 }, c = { 30, y, -35 }, d = { -30, y, -35 };
      return up > 0 ? quad(8, a, b, c, d) : quad(8, d, c, b, a);
   }

   /* two slanted light shafts from the surface down to y = 5 */
   static float[] lightRays() {
      // Stride 9 carries the weight, so each shaft is about 0.87 at its foot (y 5) and 0 at the
      // surface (y 38).
      return concat(quad(9, new float[] { -12, 5, -10 }, new float[] { -6, 5, -10 }, new float[] { -2, 38, -16 }, new float[] { -8, 38, -16 }),
            quad(9, new float[] { 6, 5, -5 }, new float[] { 12, 5, -5 }, new float[] { 16, 38, -12 }, new float[] { 10, 38, -12 }));
   }

   /* a four-sided rock on the floor, placed per decor block; outward (CCW from outside) or inward faces */
   static float[] pyramid(int block, int stride, boolean outward) {
      // The block argument must be 11, 14, 17, 20 or 23; any other value indexes outside at or
      // picks another rock. The base is 8 wide (r 4) and the apex is 7 high.
      float[][] at = { { 15, -15 }, { -16, -18 }, { 17, 2 }, { -15, 0 }, { 0, -22 } };
      float[] c = at[(block - 11) / 3];
      float x = c[0], z = c[1], r = 4, h = 7;
      float[] top = { x, h, z }, p[] = { { x - r, 0, z + r }, { x + r, 0, z + r }, { x + r, 0, z - r }, { x - r, 0, z - r } };
      float[] all = new float[0];
      for (int k = 0; k < 4; k++) {
         float[] a = p[k], b = p[(k + 1) % 4];
         // For the face p0 p1 top, the normal is (0, 2r², 2rh), which points up and toward +z, the
         // side that face is on. Swapping a and b turns every face inward.
         all = concat(all, outward ? tri(stride, a, b, top, new float[] { 0, 0, 1, 0, 0.5f, 1 }) : tri(stride, b, a, top, new float[] { 0, 0, 1, 0, 0.5f, 1 }));
      }
      return all;
   }

   /* a fish along +y (up +z): 10 joints, one looping "swim" animation of 5 frames over 1 s, one sub-mesh */
   static byte[] model(float s) throws IOException {
      // Joint 0 is the root. Joints 2..7 form a chain from the root toward -y, and joints 8 and 9
      // hang off joint 1 at x ±0.3.
      int[] parent = { -1, 0, 0, 2, 3, 4, 5, 6, 1, 1 };
      float[][] pos = { { 0, 0, 0 }, { 0, 0.5f, 0 }, { 0, -0.3f, 0 }, { 0, -0.3f, 0 }, { 0, -0.3f, 0 }, { 0, -0.3f, 0 },
            { 0, -0.2f, 0 }, { 0, -0.2f, 0 }, { 0.3f, 0, 0 }, { -0.3f, 0, 0 } };
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // The field order is fixed for the loader: name, duration, joint count, bind pose, frame
      // count, keyframes.
      out.writeUTF("swim");
      out.writeFloat(1);
      out.writeInt(10);
      // The bind pose is one record per joint at time 0 with no rotation.
      for (int i = 0; i < 10; i++) joint(out, 0, parent[i], pos[i], s, 0);
      out.writeInt(5);
      // Keyframes are written joint by joint, five per joint, at times 0, 0.25, 0.5, 0.75 and 1.
      // At f 0 and f 4 the sine argument differs by 2π, so the loop closes exactly. For example,
      // joint 2 at f 1 gets 15 sin(π/2 + 1) ≈ 8.1 degrees. The i·0.5 phase sends a wave down the
      // chain, and joints 0, 1, 8 and 9 stay at 0.
      for (int i = 0; i < 10; i++)
         for (int f = 0; f < 5; f++)
            joint(out, f * 0.25f, parent[i], pos[i], s, i >= 2 && i <= 7 ? 15 * (float)Math.sin(2 * Math.PI * f * 0.25 + i * 0.5) : 0);
      float[] head = { 0, 1.2f * s, 0 }, tail = { 0, -1.2f * s, 0 }, top = { 0, 0, 0.5f * s }, bottom = { 0, 0, -0.4f * s },
            left = { 0.3f * s, 0, 0 }, right = { -0.3f * s, 0, 0 }, uv = { 0, 0.5f, 1, 0.5f, 0.5f, 1 };
      // Eight triangles form a double pyramid from head to tail, and the last two share their
      // corners in opposite order so the flat fin at y -2s shows on both sides. The result is 10
      // triangles × 3 × 8 = 240 floats.
      float[] v = concat(tri(8, head, left, top, uv), tri(8, head, top, right, uv), tri(8, head, bottom, left, uv), tri(8, head, right, bottom, uv),
            tri(8, tail, top, left, uv), tri(8, tail, right, top, uv), tri(8, tail, left, bottom, uv), tri(8, tail, bottom, right, uv),
            tri(8, tail, new float[] { 0, -2 * s, 0.5f * s }, new float[] { 0, -2 * s, -0.5f * s }, uv),
            tri(8, tail, new float[] { 0, -2 * s, -0.5f * s }, new float[] { 0, -2 * s, 0.5f * s }, uv));
      // The sub-mesh is written as its stride, then its float count, then the floats.
      out.writeInt(8);
      out.writeInt(v.length);
      for (float f : v) out.writeFloat(f);
      out.flush();
      return bytes.toByteArray();
   }

   /* record: time, parent, position, scale (1), rotation as axis (z) + degrees */
   static void joint(DataOutputStream out, float time, int parent, float[] p, float s, float degrees) throws IOException {
      // Each record takes 48 bytes. The whole model is 3866 bytes, well under block 33's 27329.
      out.writeFloat(time);
      out.writeInt(parent);
      // s scales only the offsets; the three scale floats stay 1.
      for (float c : p) out.writeFloat(c * s);
      for (int k = 0; k < 3; k++) out.writeFloat(1);
      // The axis is always z, so joints along y swing in x.
      out.writeFloat(0); out.writeFloat(0); out.writeFloat(1); out.writeFloat(degrees);
   }
}
