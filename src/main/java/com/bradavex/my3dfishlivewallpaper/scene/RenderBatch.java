/*
 * Queues models for drawing and draws them in one pass per frame. render tests each placement
 * against the camera, when one is set, and fills a pooled SortedRenderable into SceneRenderer's
 * opaque or blended list. flush sorts and draws the opaque list, then draws the blended list with
 * GL capability 3042 enabled, binding shaders, textures and attributes through caches that skip
 * repeat work. Finally it unbinds the shader, clears the caches and hands every queued object back
 * to the pools. camera must be set before a flush with queued items, since applyShader reads
 * camera.f.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.glutils.j;
import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

public final class RenderBatch {
   /**
    * RenderableComparator has no fields, so one shared instance serves every batch.
    */
   public static final Comparator comparator = new RenderableComparator();
   public a_2 camera;
   private boolean rendering;
   /**
    * Last shader bound during this flush; it is null between flushes, so the first material of the
    * next flush binds its shader and uploads uniforms.
    */
   private j currentShader;
   private final com.badlogic.gdx.utils.a spareList = new com.badlogic.gdx.utils.a(false, 256);
   private final com.badlogic.gdx.utils.a sortedList = new com.badlogic.gdx.utils.a(false, 256);
   private final com.badlogic.gdx.math.e normalMatrix = new com.badlogic.gdx.math.e();
   /**
    * Negative by default, which keeps u_timer from being uploaded; any value of 0 or more turns
    * the upload on.
    */
   public float timer = -1.0F;
   SceneRenderer renderGroups = new SceneRenderer(this);
   /**
    * Texture attribute last applied per slot, indexed by the attribute's b field, so slots must be
    * 0 to 15; cleared at the end of each flush.
    */
   private final com.badlogic.gdx.graphics.a.c.h[] boundAttributes = new com.badlogic.gdx.graphics.a.c.h[16];
   private com.badlogic.gdx.graphics.a.a.b context;
   public final com.badlogic.gdx.graphics.a.c.g groups;

   public RenderBatch(com.badlogic.gdx.graphics.a.a.b context) {
      this.context = context;
      this.groups = new com.badlogic.gdx.graphics.a.c.g(context);
   }

   // binds the material's shader and its per-frame uniforms; true if the shader changed
   private boolean applyShader(com.badlogic.gdx.graphics.a.c.e material) {
      j shader = material.d();
      boolean changed;
      // Uniforms are uploaded only on a shader switch, so materials sharing a shader reuse the
      // lights, camera matrix and timer from the first upload in this flush.
      if(shader == this.currentShader) {
         changed = false;
      } else {
         this.currentShader = shader;
         this.currentShader.a();
         com.badlogic.gdx.graphics.a.a.b lights = this.context;
         j program = this.currentShader;
         program.a("ambient", lights.d.o, lights.d.p, lights.d.q);
         // When context.e is null the directional light uniforms are skipped, and the program
         // keeps whatever values it last held.
         if(lights.e != null) {
            com.badlogic.gdx.math.j lightDir = lights.e.a;
            com.badlogic.gdx.graphics.b lightColor = lights.e.b;
            program.a("dirLightDir", lightDir.a, lightDir.b, lightDir.c);
            program.a("dirLightCol", lightColor.o, lightColor.p, lightColor.q);
         }

         this.currentShader.a("u_projectionViewMatrix", this.camera.f);
         if(this.timer >= 0.0F) {
            this.currentShader.a("u_timer", this.timer);
         }

         changed = true;
      }

      return changed;
   }

   public final void begin() {
      // Only sets the flag; neither render nor flush reads it.
      this.rendering = true;
   }

   public final void render(com.badlogic.gdx.graphics.a.d.a_2 model, com.badlogic.gdx.graphics.a.a_2 placement) {
      // With no camera every model is queued; with one, placements that fail camera.l's test are
      // dropped before any pooled object is taken.
      if(this.camera == null || this.camera.l.a(placement.e(), placement.f())) {
         SceneRenderer groups = this.renderGroups;
         SortedRenderable item = (SortedRenderable)groups.itemPool.b();
         item.update(model, placement);
         // translucent chooses the list: opaque items are sorted and drawn first, and blended
         // items afterwards with 3042 enabled.
         if(item.translucent) {
            groups.blendItems.a(item);
         } else {
            groups.opaqueItems.a(item);
         }

      }
   }

   public final void flush() {
      // When this check fails nothing is drawn or released, so the queued items remain and are
      // drawn along with the next frame's at a later flush.
      if(com.badlogic.gdx.g.b.a()) {
         // The comparator sorts in descending order and the loop runs from the end, so items are
         // drawn in ascending groupKey, then renderableHash, then depthKey order.
         this.renderGroups.opaqueItems.a(comparator);

         for(int index = this.renderGroups.opaqueItems.b - 1; index >= 0; --index) {
            SortedRenderable item = (SortedRenderable)this.renderGroups.opaqueItems.a(index);
            Matrix4 modelMatrix = item.transform;
            this.normalMatrix.a(modelMatrix);
            ((com.badlogic.gdx.graphics.a.d.a.f)item.renderable).a(item.animation, item.animationTime, item.nodes, item.offsetY, item.offsetX);
            com.badlogic.gdx.graphics.a.d.d[] meshes = item.renderable.a();

            for(int part = 0; part < meshes.length; ++part) {
               com.badlogic.gdx.graphics.a.d.d mesh = meshes[part];
               com.badlogic.gdx.graphics.a.c.e material = (com.badlogic.gdx.graphics.a.c.e)item.parts.a(part);
               this.applyShader(material);
               int attributeCount = material.b();

               for(int attr = 0; attr < attributeCount; ++attr) {
                  com.badlogic.gdx.graphics.a.c.f attribute = material.a(attr);
                  if(attribute instanceof com.badlogic.gdx.graphics.a.c.h) {
                     com.badlogic.gdx.graphics.a.c.h texture = (com.badlogic.gdx.graphics.a.c.h)attribute;
                     // If texture.a reports a match with the slot's cached texture, only
                     // currentShader.a(texture.c, slot) runs; otherwise the texture is cached and
                     // applied in full.
                     if(!texture.a(this.boundAttributes[texture.b])) {
                        this.boundAttributes[texture.b] = texture;
                        texture.a(this.currentShader);
                     } else {
                        this.currentShader.a(texture.c, texture.b);
                     }
                  } else if(attribute instanceof com.badlogic.gdx.graphics.a.c.c) {
                     com.badlogic.gdx.graphics.a.c.c matrixAttribute = (com.badlogic.gdx.graphics.a.c.c)attribute;
                     // Matrix attributes take this item's model matrix before they are applied to
                     // the shader.
                     matrixAttribute.a(modelMatrix);
                     matrixAttribute.a(this.currentShader);
                  } else {
                     attribute.a(this.currentShader);
                  }
               }

               mesh.d.a(this.currentShader, mesh.c);
            }
         }

         // Skipped when nothing translucent was queued, so 3042 is toggled only on frames that
         // need it.
         if(this.renderGroups.blendItems.b > 0) {
            com.badlogic.gdx.g.f.glEnable(3042);
            com.badlogic.gdx.utils.a blendItems = this.renderGroups.blendItems;
            blendItems.d();
            // Both start at -1; a blend attribute is applied only when its a/b pair differs from
            // the last pair applied in this pass.
            int lastBlendSource = -1;
            int lastBlendDest = -1;
            int size = blendItems.b;

            for(int index = 0; index < size; ++index) {
               SortedRenderable item = (SortedRenderable)blendItems.a(index);
               com.badlogic.gdx.math.j position = item.position;
               this.context.a(position.a, position.b, position.c);
               Matrix4 modelMatrix = item.transform;
               this.normalMatrix.a(modelMatrix);
               // Only prepared items have their animation advanced before their meshes are
               // fetched.
               if(item.prepared) {
                  ((com.badlogic.gdx.graphics.a.d.a_2)item.renderable).a(item.animation, item.animationTime);
               }

               com.badlogic.gdx.graphics.a.d.d[] meshes = item.renderable.a();
               boolean firstPart = true;

               for(int part = 0; part < meshes.length; ++part) {
                  com.badlogic.gdx.graphics.a.d.d mesh = meshes[part];
                  com.badlogic.gdx.graphics.a.c.e material = (com.badlogic.gdx.graphics.a.c.e)item.parts.a(part);
                  // Model and normal matrices are uploaded for each item's first part and again
                  // whenever a part switches shader, since applyShader's own upload leaves them
                  // out.
                  if(this.applyShader(material) || firstPart) {
                     this.currentShader.a("u_normalMatrix", this.normalMatrix);
                     this.currentShader.b("u_modelMatrix", modelMatrix);
                     firstPart = false;
                  }

                  int attributeCount = material.b();

                  for(int attr = 0; attr < attributeCount; ++attr) {
                     com.badlogic.gdx.graphics.a.c.f attribute = material.a(attr);
                     if(attribute instanceof com.badlogic.gdx.graphics.a.c.a) {
                        com.badlogic.gdx.graphics.a.c.a blending = (com.badlogic.gdx.graphics.a.c.a)attribute;
                        if(blending.a != lastBlendSource || blending.b != lastBlendDest) {
                           attribute.a(this.currentShader);
                           lastBlendSource = blending.a;
                           lastBlendDest = blending.b;
                        }
                     } else if(attribute instanceof com.badlogic.gdx.graphics.a.c.h) {
                        com.badlogic.gdx.graphics.a.c.h texture = (com.badlogic.gdx.graphics.a.c.h)attribute;
                        if(!texture.a(this.boundAttributes[texture.b])) {
                           this.boundAttributes[texture.b] = texture;
                           texture.a(this.currentShader);
                        } else {
                           this.currentShader.a(texture.c, texture.b);
                        }
                     } else if(attribute instanceof com.badlogic.gdx.graphics.a.c.c) {
                        com.badlogic.gdx.graphics.a.c.c matrixAttribute = (com.badlogic.gdx.graphics.a.c.c)attribute;
                        matrixAttribute.a(modelMatrix);
                        matrixAttribute.a(this.currentShader);
                     } else {
                        attribute.a(this.currentShader);
                     }
                  }

                  mesh.d.a(this.currentShader, mesh.c);
               }
            }

            com.badlogic.gdx.g.f.glDisable(3042);
         }

         // j.c() runs only if a shader was bound in this flush, and clearing currentShader makes
         // the next flush rebind from scratch.
         if(this.currentShader != null) {
            j.c();
            this.currentShader = null;
         }

         for(int slot = 0; slot < 16; ++slot) {
            this.boundAttributes[slot] = null;
         }

         this.rendering = false;
         // Release comes last because it drains the same lists the passes above just iterated.
         this.renderGroups.flush();
      }
   }
}
