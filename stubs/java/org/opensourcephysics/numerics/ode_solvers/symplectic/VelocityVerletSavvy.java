/*
 * Stand-in for the simulation runtime's VelocityVerletSavvy: an ODE that tells the Velocity Verlet
 * solver whether its accelerations depend on the velocities.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
