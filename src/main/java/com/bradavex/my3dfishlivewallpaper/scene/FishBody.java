/*
 * Per-fish motion and posing for the fish model. Each update call casts a look-ahead ray from
 * center along heading, first against the shared collision object and then against the shared
 * bound planes, and the results choose between free swimming and braking. Steering either follows
 * time-driven wave patterns picked by animState or, after startTurn, bends heading toward
 * turnTarget until aligned or timed out. The moved center is clamped to the tank, and heading plus
 * trailCenter shape the transform applied to each model part before the part is copied into d. The
 * static planes, trail index and collision object are shared by all fish, and setBoundPlanes must
 * run before the first update.
 */
package com.bradavex.my3dfishlivewallpaper.scene;

import com.badlogic.gdx.graphics.a.b_2;
import com.badlogic.gdx.math.j;

public final class FishBody extends b_2 {
   /**
    * These statics are shared by every fish. setBoundPlanes must run before the first update, which
    * reads boundPlanes without a null check.
    */
   private static com.badlogic.gdx.utils.a boundPlanes = null;
   /**
    * Static, so every update call writes into the next slot, whichever fish makes it; if four fish
    * are updated in turn with trailLength 20, a given fish writes every fourth slot.
    */
   static int trailIndex = 0;
   /**
    * Sizes each trail at construction and bounds both the index and the summing loop in update, so
    * it has to match the length of every trail already built.
    */
   static int trailLength = 20;
   /**
    * Static, so setCollision on any fish replaces it for all of them; update skips the collision
    * test while it is null.
    */
   private static com.badlogic.gdx.math.a.c collisionObject = null;
   static final j unitX = new j(1.0F, 0.0F, 0.0F);
   static final j unitY = new j(0.0F, 1.0F, 0.0F);
   static final j unitZ = new j(0.0F, 0.0F, 1.0F);
   static final com.badlogic.gdx.math.h tmpMatrix = new com.badlogic.gdx.math.h();
   float ripSin;
   float ripCosSlow;
   float ripCosFast;
   public com.badlogic.gdx.graphics.a.d.a.e instance;
   public float speed;
   public j heading;
   public j prevHeading;
   public j direction;
   public j center;
   public j lastCenter;
   public final j delta;
   public final j pointA;
   public final j pointB;
   final j axisZ;
   final com.badlogic.gdx.math.h transform;
   final com.badlogic.gdx.math.h tailMatrix;
   final com.badlogic.gdx.math.h finMatrix;
   final com.badlogic.gdx.math.h bodyMatrix;
   final com.badlogic.gdx.math.h headMatrix;
   /**
    * Scratch part reused for every model part: update fills it from the source part, applies this
    * frame's transforms and copies it out.
    */
   final com.badlogic.gdx.graphics.a.d.a.d renderPart;
   public com.badlogic.gdx.utils.a trail;
   public j trailCenter;
   public float fadeAmount;
   public com.badlogic.gdx.math.a.e ray;
   public j hitStart;
   public j hitEnd;
   /**
    * Set by the plane test in update: true when the ray crosses a plane whose side is not Back.
    * Together with collided it selects the braking branch.
    */
   public boolean facingFront;
   public float phase;
   private boolean collided;
   public float distance;
   public int animMode;
   public int animState;
   private boolean turning;
   public j turnTarget;
   private float turnTime;
   private float turnAmount;
   public int hitIndex;
   public boolean hit;
   com.badlogic.gdx.math.g hitSide;
   private com.badlogic.gdx.math.f hitPlane;
   com.badlogic.gdx.math.f scratchPlane;
   public float swimX;
   public float swimY;
   public float swimZ;
   public float swimSpeed;
   /**
    * Random shift in [0, 2π) fixed at construction, applied to the shared time-driven waves so
    * fish given the same time still differ.
    */
   private float phaseOffset;
   public com.badlogic.gdx.math.g facing;
   /**
    * Starting speed kept as the cruising level; the free-swim branch adds recovery speed only
    * while speed is below it.
    */
   public float baseSpeed;

   public FishBody(com.badlogic.gdx.graphics.a.d.a.e instance) {
      this.speed = 0.0F;
      this.heading = new j();
      this.prevHeading = new j();
      this.direction = new j();
      this.center = new j();
      this.lastCenter = new j();
      this.delta = new j();
      this.pointA = new j();
      this.pointB = new j();
      this.axisZ = new j(0.0F, 0.0F, 1.0F);
      this.transform = new com.badlogic.gdx.math.h();
      this.tailMatrix = new com.badlogic.gdx.math.h();
      this.finMatrix = new com.badlogic.gdx.math.h();
      this.bodyMatrix = new com.badlogic.gdx.math.h();
      this.headMatrix = new com.badlogic.gdx.math.h();
      this.renderPart = new com.badlogic.gdx.graphics.a.d.a.d();
      this.trail = new com.badlogic.gdx.utils.a(trailLength);
      this.trailCenter = new j();
      this.fadeAmount = 0.0F;
      this.ray = new com.badlogic.gdx.math.a.e();
      this.hitStart = new j();
      this.hitEnd = new j();
      this.facingFront = false;
      this.phase = 1.0F;
      this.collided = false;
      this.distance = 0.0F;
      this.animMode = 0;
      this.animState = 0;
      this.turning = false;
      this.turnTarget = new j();
      this.turnAmount = 1.0F;
      this.scratchPlane = new com.badlogic.gdx.math.f(new j(), new j());
      this.swimSpeed = 40.0F;
      this.facing = com.badlogic.gdx.math.g.Front;
      this.instance = instance;
      this.heading.a(-1.0F, 0.0F, 0.0F);
      this.prevHeading.a(-1.0F, 0.0F, 0.0F);
      this.direction.a(-1.0F, 0.0F, 0.0F);
      // Starting x and z fall in (-10, 10] and y in [5, 25), inside the box that update clamps to.
      this.center.a = (float)(10.0D - 20.0D * Math.random());
      this.center.b = 5.0F + (float)(20.0D * Math.random());
      this.center.c = (float)(10.0D - 20.0D * Math.random());
      this.f = 1.0F;
      this.g_2 = 1.0F;
      this.animState = 0;
      // Speed starts in [0.05, 0.075), and baseSpeed keeps that starting value.
      this.speed = 0.05F + (float)(0.025F * Math.random());
      this.phaseOffset = 6.2831855F * (float)Math.random();
      this.phase = 6.2831855F * (float)Math.random();
      this.baseSpeed = this.speed;

      // update reads trail entries 0 to trailLength - 1, so the list is filled to exactly that
      // length here.
      for(int i = 0; i < trailLength; ++i) {
         this.trail.a(new j(0.0F, 0.0F, 0.0F));
      }

   }

   public static void setBoundPlanes(com.badlogic.gdx.utils.a planes) {
      boundPlanes = planes;
   }

   /**
    * Call once per frame with the running time and the frame's elapsed time. delta serves as
    * scratch many times over, and the order of these steps keeps the movement step in it until
    * center is moved.
    */
   public final void update(float time, float deltaTime) {
      this.facingFront = false;
      this.collided = false;
      if(collisionObject != null) {
         this.ray.a.a(this.center);
         // delta is scratch here. The ray starts at center, and its second field gets 3 × heading
         // + center.
         this.ray.b.a(this.delta.a(this.heading).a(3.0F).b(this.center));
         // The fish counts as collided only when the ray hits the collision object and the side
         // that scratchPlane reports for the ray start differs from this fish's facing. A hit seen
         // from its own facing side is ignored.
         boolean blocked;
         if(com.badlogic.gdx.math.a.b.a(collisionObject, this.ray, this.hitEnd, this.scratchPlane)) {
            this.hitSide = this.scratchPlane.a(this.ray.a);
            if(this.hitSide != this.facing) {
               blocked = true;
            } else {
               blocked = false;
            }
         } else {
            blocked = false;
         }

         this.collided = blocked;
      }

      if(!this.collided) {
         // Without a collision hitEnd follows center, so in the braking check only the hitStart
         // term can add distance.
         this.hitEnd.a(this.center);
      }

      this.hitStart.a(this.center);
      this.ray.a.a(this.center);
      this.ray.b.a(this.delta.a(this.heading).a(3.0F).b(this.center));
      int planeIndex = 0;

      // stop at the first plane the look-ahead ray crosses
      while(planeIndex < boundPlanes.b) {
         this.hitPlane = (com.badlogic.gdx.math.f)boundPlanes.a(planeIndex);
         this.hit = com.badlogic.gdx.math.a.b.a(this.ray, this.hitPlane, this.hitStart);
         if(this.hit) {
            this.hitSide = this.hitPlane.a(this.ray.a);
            // hitIndex changes only on a hit. When planes are tested and none is crossed, hit ends
            // false but hitIndex keeps the index from an earlier frame.
            this.hitIndex = planeIndex;
            if(this.hitSide == com.badlogic.gdx.math.g.Back) {
               this.facingFront = false;
            } else {
               this.facingFront = true;
            }

            break;
         }

         ++planeIndex;
      }

      // The wrap check comes before the write, so between calls the shared index can equal
      // trailLength; it is reset to 0 before it is used.
      if(trailIndex >= trailLength) {
         trailIndex = 0;
      }

      // ring buffer of recent headings, averaged for the body bend
      ((j)this.trail.a(trailIndex)).a(this.heading);
      ++trailIndex;
      this.trailCenter.a(0.0F, 0.0F, 0.0F);

      for(int i = 0; i < trailLength; ++i) {
         this.trailCenter.b((j)this.trail.a(i));
      }

      this.trailCenter.d().a(-1.0F);
      // Saved before center moves, so distance below measures this frame's actual movement after
      // clamping.
      this.lastCenter.a(this.center);
      if(!this.turning) {
         // States 0 and 1 blend two waves: x and z stay within ±1.2 and y within ±1.0. State 2
         // gives (-cos, 0, sin) of one angle, a flat unit circle in x and z. Any other value
         // leaves the previous swim values in place.
         switch(this.animState) {
         case 0:
            this.swimX = 0.6F * (float)(Math.sin(time * 0.5F + this.phaseOffset) - Math.sin(0.4F * time + this.phaseOffset));
            this.swimY = 0.5F * (float)(Math.sin(0.4F * time - this.phaseOffset) + Math.cos(time * 0.6F + this.phaseOffset));
            this.swimZ = 0.6F * (float)(Math.cos(time * 0.6F - this.phaseOffset) - Math.sin(0.3F * time - this.phaseOffset));
            break;
         case 1:
            this.swimX = 0.6F * (float)(Math.cos(0.2F * time + this.phaseOffset) + Math.sin(time * 0.6F + this.phaseOffset));
            this.swimY = 0.5F * (float)(Math.sin(time * 0.5F - this.phaseOffset) - Math.sin(0.2F * time - this.phaseOffset));
            this.swimZ = 0.6F * (float)(Math.cos(0.3F * time - this.phaseOffset) - Math.sin(0.4F * time + this.phaseOffset));
            break;
         case 2:
            this.swimX = -((float)Math.cos(this.phaseOffset + time));
            this.swimY = 0.0F;
            this.swimZ = (float)Math.sin(this.phaseOffset + time);
         }

         // turnAmount drops to 0 when a turn ends and climbs 0.01 per unit of deltaTime back to 1,
         // so the wave's pull on heading fades back in; 10 units of deltaTime bring it to 0.1.
         if(this.turnAmount < 1.0F) {
            this.turnAmount += 0.01F * deltaTime;
         } else {
            this.turnAmount = 1.0F;
         }

         this.delta.a(this.swimX, this.swimY, this.swimZ).a(this.turnAmount);
         this.heading.b(this.delta).d();
      } else {
         // steer toward the turn target until aligned or the turn times out
         this.turnTime += 0.25F * deltaTime;
         // turnTime grows 0.25 per unit of deltaTime, so a turn gives up after 4 units even if
         // direction.g(heading) never holds. direction is recomputed from the current center on
         // each pass.
         if(this.turnTime < 1.0F && !this.direction.g(this.heading)) {
            this.direction.a(this.turnTarget).c(this.center).d();
            this.prevHeading.a(this.heading);
            this.delta.a(this.prevHeading);
            this.delta.a(this.direction, 6.0F * deltaTime);
            this.heading.b(this.delta).d();
         } else {
            this.turning = false;
            // Ending a turn swaps animState between 0 and 1, and with turnAmount at 0 the new
            // pattern eases in.
            this.animState = 1 - this.animState;
            this.turnAmount = 0.0F;
         }
      }

      // Free swim: phase advances, speed is floored at -0.2 and lifted toward baseSpeed at 0.05
      // per unit of deltaTime, then wobbled by the phase waves. The step is heading × speed ×
      // deltaTime × swimSpeed; speed 0.06 at deltaTime 0.016 and swimSpeed 40 gives a factor of
      // 0.0384.
      if(!this.facingFront && !this.collided) {
         this.phase += deltaTime;
         if(this.speed < -0.2F) {
            this.speed = -0.2F;
         }

         if(this.speed < this.baseSpeed) {
            this.speed += 0.05F * deltaTime;
         }

         this.speed += (0.06F * (float)Math.cos(this.phase + this.phaseOffset) + 0.02F * (float)Math.sin(this.phase - this.phaseOffset)) * 0.005F * deltaTime * this.swimSpeed;
         this.delta.a(this.heading).a(this.speed * deltaTime * this.swimSpeed);
      } else {
         // Braking: when the two .c() results for center against hitStart and hitEnd sum below
         // 0.1, the fish stops dead. Speed then decays and drifts toward -0.2 so it backs off, and
         // this step has no deltaTime or swimSpeed factor. For example, speed 0.06 at deltaTime
         // 0.016 becomes 0.06 × 0.984 × 0.97 − 0.0008 ≈ 0.0565.
         if(this.delta.a(this.center).c(this.hitStart).c() + this.delta.a(this.center).c(this.hitEnd).c() < 0.1F) {
            this.speed = 0.0F;
         }

         this.speed *= (1.0F - deltaTime) * 0.97F;
         if(this.speed > -0.2F) {
            this.speed += -0.05F * deltaTime;
         }

         this.delta.a(this.heading).a(this.speed);
      }

      // Mode 3 uses a wider wave and twice the speed weight, and the result is clamped to [0, 1]
      // below. With cos at 1 and speed 0.07, mode 3 gives 0.2 + 0.5 + 0.7 = 1.4, which is cut to
      // 1.
      switch(this.animMode) {
      case 0:
      case 1:
      case 2:
         this.f = 0.2F + 0.3F * (float)Math.cos(this.phase + this.phaseOffset) + 5.0F * this.speed;
         break;
      case 3:
         this.f = 0.2F + 0.5F * (float)Math.cos(this.phase + this.phaseOffset) + 10.0F * this.speed;
      }

      if(this.f > 1.0F) {
         this.f = 1.0F;
      }

      if(this.f < 0.0F) {
         this.f = 0.0F;
      }

      // delta must still hold this frame's step here; none of the lines since it was set write to
      // it.
      this.center.b(this.delta);
      // Tank bounds: x in [-25, 25], y in [3, 35], z in [-30, 15].
      if(this.center.a < -25.0F) {
         this.center.a = -25.0F;
      }

      if(this.center.a > 25.0F) {
         this.center.a = 25.0F;
      }

      if(this.center.b < 3.0F) {
         this.center.b = 3.0F;
      }

      if(this.center.b > 35.0F) {
         this.center.b = 35.0F;
      }

      if(this.center.c < -30.0F) {
         this.center.c = -30.0F;
      }

      if(this.center.c > 15.0F) {
         this.center.c = 15.0F;
      }

      // From here on delta is scratch again, so after update it no longer holds the step.
      this.distance = this.delta.a(this.center).c(this.lastCenter).c();
      j.a(this.heading, unitY).b();
      // j.b is static, so slots 12 to 14 take this fish's center and are overwritten by the next
      // fish's update.
      j.b[12] = this.center.a;
      j.b[13] = this.center.b;
      j.b[14] = this.center.c;
      this.pointA.a(this.heading);
      this.pointB.a(this.trailCenter);
      this.transform.a(this.pointA, this.pointB);
      switch(this.animMode) {
      case 0:
      case 1:
      case 3:
         // Mode 2 uses 0.3 instead of 0.5, and either way b_3 is then clamped to [-0.2, 0.2]. A b
         // sum of 0.6 gives 0.3, clamped to 0.2, in mode 0, but 0.18 in mode 2.
         this.transform.b_3 = 0.5F * (this.heading.b + this.trailCenter.b);
         break;
      case 2:
         this.transform.b_3 = 0.3F * (this.heading.b + this.trailCenter.b);
      }

      if(this.transform.b_3 > 0.2F) {
         this.transform.b_3 = 0.2F;
      }

      if(this.transform.b_3 < -0.2F) {
         this.transform.b_3 = -0.2F;
      }

      // d takes the negated old c before c is overwritten. c then becomes half its magnitude,
      // capped at 0.1: -0.3 gives d 0.3 and c 0.1, and 0.1 gives d -0.1 and c 0.05.
      this.transform.d = -this.transform.c;
      this.transform.c = 0.5F * Math.abs(this.transform.c);
      if(this.transform.c > 0.1F) {
         this.transform.c = 0.1F;
      }

      // Each part is copied from instance into renderPart, posed, then copied into the same index
      // of d. The loop count comes from instance, so d must have at least as many entries.
      for(int i = 0; i < this.instance.a.d.b; ++i) {
         com.badlogic.gdx.graphics.a.d.a.d source = (com.badlogic.gdx.graphics.a.d.a.d)this.instance.a.d.a(i);
         com.badlogic.gdx.graphics.a.d.a.d part = this.renderPart;
         part.c.a(source.c);
         part.d.a(source.d);
         part.e.a(source.e);
         part.b = source.b;
         part.a = source.a;
         // Ripple values are recomputed for part 0 and for parts 6 and up, each shifted 0.5 per
         // index, while parts 1 to 5 see part 0's values.
         if(i == 0 || i >= 6) {
            this.ripSin = (float)Math.sin(10.0F * time + i * 0.5F);
            this.ripCosSlow = (float)Math.cos(2.0F * time + i * 0.5F);
            this.ripCosFast = (float)Math.cos(10.0F * time + i * 0.5F);
         }

         // Parts 0 and 1 skip the body transform; every part from 2 on gets it.
         if(i > 1) {
            this.renderPart.e.c(this.transform);
         }

         this.axisZ.a(0.0F, 0.0F, 1.0F);
         if(i == 6) {
            this.transform.b(this.axisZ, -25.0F * this.ripSin);
            this.renderPart.e.c(this.transform);
         }

         if(i == 7) {
            this.transform.b(this.axisZ, 30.0F * this.ripCosFast);
            this.renderPart.e.c(this.transform);
         }

         if(i == 8) {
            // Parts 8 and 9 get opposite-signed amounts of ripSin × (30 − 20 × ripCosSlow), whose
            // magnitude runs from 10 at ripCosSlow 1 up to 50 at ripCosSlow −1.
            this.transform.a(0.5F, 1.0F, 0.5F, this.ripSin * (30.0F - 20.0F * this.ripCosSlow));
            this.renderPart.e.c(this.transform);
         }

         if(i == 9) {
            this.transform.a(0.5F, 1.0F, 0.5F, -this.ripSin * (30.0F - 20.0F * this.ripCosSlow));
            this.renderPart.e.c(this.transform);
         }

         com.badlogic.gdx.graphics.a.d.a.d target = (com.badlogic.gdx.graphics.a.d.a.d)d.a(i);
         com.badlogic.gdx.graphics.a.d.a.d posed = this.renderPart;
         target.c.a(posed.c);
         target.d.a(posed.d);
         target.e.a(posed.e);
         target.b = posed.b;
         target.a = posed.a;
      }

   }

   /**
    * Puts update into its turning branch toward target; turnTime and turnAmount restart at 0, so a
    * new turn gets a full time budget.
    */
   public final void startTurn(j target) {
      this.turnTarget.a(target);
      this.turning = true;
      this.prevHeading.a(this.heading);
      this.direction.a(target).c(this.center).d();
      this.turnTime = 0.0F;
      this.turnAmount = 0.0F;
   }

   /**
    * bounds goes into the static slot shared by all fish, while side is kept for this fish only.
    */
   public final void setCollision(com.badlogic.gdx.math.a.c bounds, com.badlogic.gdx.math.g side) {
      collisionObject = bounds;
      this.facing = side;
   }

   /**
    * Materials are held in the inherited k and handed back by g().
    */
   public final void setMaterials(com.badlogic.gdx.graphics.a.c.e[] materials) {
      this.k = materials;
   }

   @Override
   public final com.badlogic.gdx.graphics.a.c.e[] g() {
      return this.k;
   }
}
