/*
 * Spawns one arrow sprite and moves it toward a target point on a 400 by 240 play area. The
 * constructor picks a start point from kind and from the canvas's targetX/targetY compared with
 * centerX/centerY. Straight kinds start on an edge; diagonal kinds start at a point worked out per
 * quadrant, often outside the area. Each update call then steps the position at a speed that grows
 * with the canvas score, and clears alive once the arrow passes its exit edge. draw shows the one
 * of sixteen sprite-strip columns that matches kind. Kinds outside 0 to 11 stay at 0,0, never move
 * and draw nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Arrow
{
  /**
   * Canvas that supplies the target and centre coordinates at construction and the score read on
   * every update.
   */
  public MainCanvas screen;
  /**
   * Set true by the constructor and false by update once the arrow passes its exit edge; nothing
   * here removes the object.
   */
  public boolean alive=false;
  public int posX=0, posY=0;
  /**
   * Selects start rule, direction and sprite column: 0 moves right, 1 left, 2 up, 3 down, and 4 to
   * 11 move diagonally.
   */
  public int kind=0;
  public Image image;

  public Arrow(MainCanvas canvas, int kind)
  {
    this.screen=canvas;
    this.alive=true;
    this.kind=kind;
    // The image is fetched for every new arrow; draw later splits its width into sixteen equal
    // frames.
    this.image=MainCanvas.loadImage("/arrow.png");

    // Quadrant tests compare the target with the canvas centre; a target exactly on centerX or
    // centerY counts as the left or upper side, because each test uses <=.
    switch(this.kind)
    {
    // Straight kinds start on an edge in line with the target: 0 at x=0, 1 at x=400, 2 at y=240
    // and 3 at y=0.
    case 0:
      this.posX=0;
      this.posY=canvas.targetY;
      break;
    case 1:
      this.posX=400;
      this.posY=canvas.targetY;
      break;
    case 2:
      this.posX=canvas.targetX;
      this.posY=240;
      break;
    case 3:
      this.posX=canvas.targetX;
      this.posY=0;
      break;
    // Kinds 6 and 4 share this start rule, and update and draw treat them alike as well, so the
    // two behave identically.
    case 6:
    case 4:
      // Example: target (100,60) with centre (200,120) takes this upper-left branch and starts at
      // (10,90); integer division truncates, so targetY 61 gives 183/2 = 91.
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=10;
        this.posY=(3*canvas.targetY/2);
      }
      else if(canvas.targetX>canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=10;
        this.posY=(3*canvas.targetY);
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        // For a lower-left target the arrow starts at x = -targetX, left of the area, and climbs
        // rightward from there.
        this.posX=(-1*canvas.targetX);
        this.posY=(3*canvas.targetY/2);
      }
      else
      {
        this.posX=10;
        this.posY=(2*canvas.targetY);
      }
      break;
    // The start is offset from the target by its distance to the centre, so in the upper half y
    // begins negative, above the top edge, and the arrow moves down-right; e.g. target (300,100)
    // with centre (200,120) starts at (100,-20).
    case 5:
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=(canvas.targetX-canvas.centerX);
        this.posY=(-1)*(canvas.centerY-canvas.targetY);
      }
      else if((canvas.targetX>canvas.centerX)&&(canvas.targetY<=canvas.centerY))
      {
        this.posX=(canvas.targetX-canvas.centerX);
        this.posY=(-1)*(canvas.centerY-canvas.targetY);
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        // (-1)*(centerX-targetX) is evaluated before /2, and Java integer division truncates
        // toward zero, so a distance of 5 gives -2.
        this.posX=((-1)*(canvas.centerX-canvas.targetX)/2);
        this.posY=(canvas.centerY-(240-canvas.targetY)/3);
      }
      else
      {
        this.posX=(canvas.targetX-canvas.centerX);
        this.posY=(canvas.centerY-(240-canvas.targetY));
      }
      break;
    // Kind 7 repeats kind 5's start rule exactly; the two differ only in update, where 7 moves
    // one-to-one and 5 moves 2 across for 3 down at the lowest speed.
    case 7:
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=(canvas.targetX-canvas.centerX);
        this.posY=(-1)*(canvas.centerY-canvas.targetY);
      }
      else if((canvas.targetX>canvas.centerX)&&(canvas.targetY<=canvas.centerY))
      {
        this.posX=(canvas.targetX-canvas.centerX);
        this.posY=(-1)*(canvas.centerY-canvas.targetY);
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        this.posX=((-1)*(canvas.centerX-canvas.targetX)/2);
        this.posY=(canvas.centerY-(240-canvas.targetY)/3);
      }
      else
      {
        this.posX=(canvas.targetX-canvas.centerX);
        this.posY=(canvas.centerY-(240-canvas.targetY));
      }
      break;
    // Kinds 8 and 9 start right of x=400 and travel up-left; they differ only in the upper-left
    // branch, where 9 starts lower, at 7/2 of targetY instead of 3 times it.
    case 8:
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=(400+canvas.targetX);
        this.posY=(3*canvas.targetY);
      }
      else if((canvas.targetX>canvas.centerX)&&(canvas.targetY<=canvas.centerY))
      {
        // targetX/3 is computed before the addition, so targetX 300 gives posX 500.
        this.posX=(400+canvas.targetX/3);
        this.posY=(5*canvas.targetY/2);
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        this.posX=(400+canvas.targetX);
        this.posY=(2*canvas.targetY);
      }
      else
      {
        this.posX=(400+2*canvas.targetX/3);
        this.posY=(2*canvas.targetY);
      }
      break;
    case 9:
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=(400+canvas.targetX);
        this.posY=(7*canvas.targetY/2);
      }
      else if((canvas.targetX>canvas.centerX)&&(canvas.targetY<=canvas.centerY))
      {
        this.posX=(400+canvas.targetX/3);
        this.posY=(5*canvas.targetY/2);
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        this.posX=(400+canvas.targetX);
        this.posY=(2*canvas.targetY);
      }
      else
      {
        this.posX=(400+2*canvas.targetX/3);
        this.posY=(2*canvas.targetY);
      }
      break;
    // Kind 10 starts offset from x=400 by the target's horizontal distance to centre and moves
    // down-left; in the upper half its y starts negative, above the area.
    case 10:
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=(400-(canvas.centerX-canvas.targetX));
        this.posY=((-1)*(canvas.centerY-canvas.targetY));
      }
      else if((canvas.targetX>canvas.centerX)&&(canvas.targetY<=canvas.centerY))
      {
        this.posX=(400+canvas.targetX-canvas.centerX);
        this.posY=((-1)*(canvas.centerY-canvas.targetY));
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        this.posX=(400+canvas.targetX/2);
        this.posY=(canvas.centerY-(240-canvas.targetY));
      }
      else
      {
        this.posX=(400+canvas.targetX-canvas.centerX);
        this.posY=(canvas.centerY-(240-canvas.targetY));
      }
      break;
    // Example: an upper-left target (100,60) with centre (200,120) starts at (400-300/2, -60) =
    // (250,-60), high enough for the steep 3:1 fall in update.
    case 11:
      if(canvas.targetX<=canvas.centerX&&canvas.targetY<=canvas.centerY)
      {
        this.posX=(400-3*(canvas.centerX-canvas.targetX)/2);
        this.posY=((-1)*(canvas.centerY-canvas.targetY));
      }
      else if((canvas.targetX>canvas.centerX)&&(canvas.targetY<=canvas.centerY))
      {
        this.posX=(400-(400-canvas.targetX)/2);
        this.posY=((-1)*(canvas.centerY-canvas.targetY));
      }
      else if((canvas.targetX<=canvas.centerX)&&(canvas.targetY>canvas.centerY))
      {
        this.posX=(400-(canvas.centerX-canvas.targetX));
        this.posY=(canvas.centerY-3*(240-canvas.targetY)/2);
      }
      else
      {
        this.posX=(400-(400-canvas.targetX)/2);
        this.posY=(canvas.centerY-(240-canvas.targetY));
      }
    }
  }

  /**
   * Source x is n*width/16 for the column n that kind selects, and the clip is width/16 wide; with
   * a 320-pixel image, kind 0 reads x 80 to 99.
   */
  public final void draw(Graphics g)
  {
    switch(this.kind)
    {
    case 0:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,4*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 1:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,3*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 2:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,0*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 3:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 4:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,11*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 5:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,13*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 6:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,11*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 7:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,14*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 8:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,10*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 9:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,5*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 10:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,9*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
      break;
    case 11:
      MainCanvas.drawClipped(g,this.posX,this.posY,this.image,12*this.image.getWidth()/16,0,this.image.getWidth()/16,this.image.getHeight());
    }
  }

  /**
   * Speed is chosen from screen.score/60 with integer division, so for most kinds score 0 to 899
   * moves 2 px per axis, 900 to 1799 moves 3 px and 1800 upward moves 4 px.
   */
  public final void update()
  {
    switch(this.kind)
    {
    case 0:
      if(this.screen.score/60<15) this.posX+=2;
      else{
          if(this.screen.score/60<30) this.posX+=3;
          else this.posX+=4;
          }
      // The exit test runs after the move, so alive turns false on the first step past the edge,
      // e.g. posX going from 400 to 402 at the slowest speed.
      if(this.posX>400) this.alive=false;
      break;
    case 1:
      if(this.screen.score/60<15) this.posX-=2;
      else{
          if(this.screen.score/60<30) this.posX-=3;
          else this.posX-=4;
          }
      if(this.posX<0) this.alive=false;
      break;
    case 2:
      if(this.screen.score/60<15) this.posY-=2;
      else{
          if(this.screen.score/60<30) this.posY-=3;
          else this.posY-=4;
          }
      if(this.posY<0) this.alive=false;
      break;
    case 3:
      if(this.screen.score/60<15) this.posY+=2;
      else{
          if(this.screen.score/60<30) this.posY+=3;
          else this.posY+=4;
          }
      if(this.posY>240) this.alive=false;
      break;
    // Kind 4 climbs and moves right at equal rates and is retired as soon as either axis leaves
    // the area.
    case 4:
      if(this.screen.score/60<15)
        {
        this.posY-=2;
        this.posX+=2;
        }
      else
      {
       if(this.screen.score/60<30)
        {
        this.posY-=3;
        this.posX+=3;
        }
       else
       {
        this.posY-=4;
        this.posX+=4;
        }
      }
        
      if((this.posX>400)||(this.posY<0) ) this.alive=false; break;
    case 5:
      // Kind 5 falls faster than it crosses: 3 down per 2 across, then 4:3, then 6:4 as the score
      // rises.
      if(this.screen.score/60<15)
      {
         this.posY+=3;
        this.posX+=2;
      }
      else
      {
        if(this.screen.score/60<30)
        {
        this.posY+=4;
        this.posX+=3;
        }
      else
      {
        this.posY+=6;
        this.posX+=4;
      }
      }
        
      if((this.posX>400)||(this.posY>240)) this.alive=false;
      break;
    case 6:
      if(this.screen.score/60<15)
        {
        this.posY-=2;
        this.posX+=2;
        }
      else
      {
        if(this.screen.score/60<30)
        {
        this.posY-=3;
        this.posX+=3;
        }
      else
      {
        this.posY-=4;
        this.posX+=4;
      }
      }
        
      if((this.posX>400)||(this.posY<0)) this.alive=false; break;
    case 7:
      if(this.screen.score/60<15)
        {
        this.posY+=2;
        this.posX+=2;
        }
      else
      {
        if(this.screen.score/60<30)
        {
        this.posY+=3;
        this.posX+=3;
        }
      else
      {
        this.posY+=4;
        this.posX+=4;
      }
      }
        
      if((this.posX>400)||(this.posY>240)) this.alive=false;
      break;
    // Kinds 8 and 9 have identical up-left motion and retire at x<0 or y<0.
    case 8:
      if(this.screen.score/60<15)
      {
        this.posY-=2;
        this.posX-=2;
      }
      else
      {
        if(this.screen.score/60<30)
        {
        this.posY-=3;
        this.posX-=3;
      }
      else
      {
        this.posY-=4;
        this.posX-=4;
      }
      }
        
      if((this.posX<0)||(this.posY<0)) this.alive=false;
      break;
    case 9:
      
      if(this.screen.score/60<15)
      {
        this.posY-=2;
        this.posX-=2;
      }
      else
      {
        if(this.screen.score/60<30)
        {
        this.posY-=3;
        this.posX-=3;
      }
      else
      {
        this.posY-=4;
        this.posX-=4;
      }
      }
        
      if((this.posX<0)||(this.posY<0)) this.alive=false;
      break;
    case 10:
      if(this.screen.score/60<15)
      {
         this.posY+=2;
        this.posX-=2;
      }
      else
      {
        if(this.screen.score/60<30)
        {
        this.posY+=3;
        this.posX-=3;
      }
      else
      {
        this.posY+=4;
        this.posX-=4;
      }
      }
        
      if((this.posX<0)||(this.posY>240)) this.alive=false;
      break;
    case 11:
      // Kind 11 has its own thresholds, 12 and 25 (scores 720 and 1500), and a 3:1 descent that
      // grows from 3,1 to 6,2 to 9,3 pixels per step.
      if(this.screen.score/60<12)
      {
         this.posY+=3;
        this.posX-=1;
      }
      else
      {
          if(this.screen.score/60<25)
          {
        this.posY+=6;
        this.posX-=2;
          }
      else
      {
        this.posY+=9;
        this.posX-=3;
      }
      }
        
      if((this.posX<0)||(this.posY>240)) this.alive=false;
    }
  }
}
